// Stand-in for Minecraft's ButtonBlock: the type only.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ButtonBlock extends Block {
    public ButtonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
