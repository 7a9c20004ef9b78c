/*
 * Block item for the Block of Clock whose tooltip, after the superclass lines, adds the clock's
 * detailed key while Shift is held and otherwise the shared base key.
 */
package com.example.examplemod.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

// Item that places the Block of Clock
public class ClockBlockItem extends BlockItem {
	public ClockBlockItem(Block block, Properties properties) {
		super(block, properties);
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> component, TooltipFlag flag) {
		super.appendHoverText(stack, context, display, component, flag);

		// Shift is checked when the tooltip is built, so exactly one of the two keys is added each
		// time.
		if (Screen.hasShiftDown()) {
			component.accept(Component.translatable("tooltip.pasttobest.clockblock_tooltip_shift"));
		} else {
			component.accept(Component.translatable("tooltip.pasttobest.tooltip_base"));
		}
	}
}
