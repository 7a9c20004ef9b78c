// Stand-in for Minecraft's ComparatorBlock: the type only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ComparatorBlock extends Block {
    public ComparatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
