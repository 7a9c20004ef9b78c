// Stand-in for Minecraft's ObserverBlock: the type only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ObserverBlock extends Block {
    public ObserverBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
