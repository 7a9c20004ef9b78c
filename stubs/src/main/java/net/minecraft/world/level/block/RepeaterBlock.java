// Stand-in for Minecraft's RepeaterBlock: the type only.
package net.minecraft.world.level.block;

public class RepeaterBlock extends Block {
    public RepeaterBlock(Properties properties) {
        super(properties);
    }
}
