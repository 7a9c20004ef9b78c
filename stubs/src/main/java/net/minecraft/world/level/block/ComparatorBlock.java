// Stand-in for Minecraft's ComparatorBlock: the type only.
package net.minecraft.world.level.block;

public class ComparatorBlock extends Block {
    public ComparatorBlock(Properties properties) {
        super(properties);
    }
}
