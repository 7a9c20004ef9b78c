/*
 * Defines the four kinds of upgrade item, along with static lookups that map an upgrade stack to
 * its type, its shift tooltip key and how many may be applied to a given clock. The static lookups
 * compare the stack's item against the ModItems registry entries instead of reading the stored
 * type field. Stacks of any other item get null from getType and getHoverText.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.Config;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.ModItems;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class UpgradeItem extends Item {
	public enum UpgradeType {
		RADIUS,
		TICKS,
		COOLDOWN,
		MOBS
	}

	/**
	 * Read only by the instance getType; the static getType(ItemStack) does not use it.
	 */
	private final UpgradeType type;

	public UpgradeItem(Properties properties, UpgradeType type) {
		super(properties);
		this.type = type;
	}

	public UpgradeType getType() {
		return this.type;
	}

	/**
	 * Gives null for non-upgrade items, so a caller comparing the result with a type using == gets
	 * false.
	 */
	public static UpgradeType getType(ItemStack stack) {
		if (stack.getItem() == ModItems.UPGRADE_RADIUS.get()) {
			return UpgradeType.RADIUS;
		} else if (stack.getItem() == ModItems.UPGRADE_TICKS.get()) {
			return UpgradeType.TICKS;
		} else if (stack.getItem() == ModItems.UPGRADE_COOLDOWN.get()) {
			return UpgradeType.COOLDOWN;
		} else if (stack.getItem() == ModItems.UPGRADE_MOBS.get()) {
			return UpgradeType.MOBS;
		}
		return null;
	}

	/**
	 * Gives the translation key of the item's shift tooltip, or null for a non-upgrade item.
	 */
	public static String getHoverText(ItemStack stack) {
		if (stack.getItem() == ModItems.UPGRADE_RADIUS.get()) {
			return "tooltip.pasttobest.upgrade_radius_tooltip_shift";
		} else if (stack.getItem() == ModItems.UPGRADE_TICKS.get()) {
			return "tooltip.pasttobest.upgrade_ticks_tooltip_shift";
		} else if (stack.getItem() == ModItems.UPGRADE_COOLDOWN.get()) {
			return "tooltip.pasttobest.upgrade_cooldown_tooltip_shift";
		} else if (stack.getItem() == ModItems.UPGRADE_MOBS.get()) {
			return "tooltip.pasttobest.upgrade_mobs_tooltip_shift";
		}
		return null;
	}

	/**
	 * The object is compared by identity against the RegistryObject fields, not their values, so
	 * callers must pass ModBlocks.CLOCK_BLOCK or ModItems.PORTABLE_CLOCK_BLOCK themselves.
	 */
	public static int getMaxUpgradeStack(ItemStack stack, Object object) {
		// The limit comes from Config, chosen by upgrade type and target. Pairs with no entry fall
		// through to 1: RADIUS on the portable clock, COOLDOWN on the clock block, either of those
		// on any other object, or a non-upgrade stack.
		UpgradeType type = getType(stack);

		if (type == UpgradeType.RADIUS) {
			if (object == ModBlocks.CLOCK_BLOCK) {
				return Config.max_upgrade_radius_stack_clockblock;
			}
		} else if (type == UpgradeType.TICKS) {
			if (object == ModBlocks.CLOCK_BLOCK) {
				return Config.max_upgrade_ticks_stack_clockblock;
			} else if (object == ModItems.PORTABLE_CLOCK_BLOCK) {
				return Config.max_upgrade_ticks_stack_portable;
			}
		} else if (type == UpgradeType.COOLDOWN) {
			if (object == ModItems.PORTABLE_CLOCK_BLOCK) {
				return Config.max_upgrade_cooldown_stack_portable;
			}
		} else if (type == UpgradeType.MOBS) {
			return Config.max_upgrade_mobs_stack;
		}

		return 1;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> component, TooltipFlag flag) {
		super.appendHoverText(stack, context, display, component, flag);

		// With shift held, a non-upgrade stack adds nothing because getHoverText returns null;
		// without shift, the shared base line is shown.
		if (Screen.hasShiftDown()) {
			String text = getHoverText(stack);
			if (text != null) {
				component.accept(Component.translatable(text));
			}
		} else {
			component.accept(Component.translatable("tooltip.pasttobest.tooltip_base"));
		}
	}

}
