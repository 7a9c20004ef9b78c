// Stand-in for Minecraft's RedstoneTorchBlock: the type only.
package net.minecraft.world.level.block;

public class RedstoneTorchBlock extends Block {
    public RedstoneTorchBlock(Properties properties) {
        super(properties);
    }
}
