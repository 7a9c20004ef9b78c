// Stand-in for Minecraft's RepeaterBlock: the type only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RepeaterBlock extends Block {
    public RepeaterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
