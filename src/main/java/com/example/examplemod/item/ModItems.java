/*
 * Declares the mod's items in one deferred register under the pasttobest namespace. Each entry
 * supplies a factory that the register calls at registration time, so block items can look up
 * their already-registered blocks then. Each item's properties carry their own registry key from
 * ITEMS.key, built from the same name the entry is registered under. The upgrade entries are also
 * what UpgradeItem matches stacks against to tell their type.
 */
package com.example.examplemod.item;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.custom.ActivatorBlockItem;
import com.example.examplemod.item.custom.ClockBlockItem;
import com.example.examplemod.item.custom.PortableClockBlock;
import com.example.examplemod.item.custom.UpgradeItem;
import com.example.examplemod.item.custom.UpgradeTableBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	/**
	 * By the DeferredRegister contract, nothing declared below reaches the game until this
	 * register is attached to the mod event bus.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "pasttobest");

	/**
	 * The item id example_block is the same as the block it places, and that block comes from
	 * ExampleMod rather than ModBlocks.
	 */
	public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_block",
			() -> new BlockItem(ExampleMod.EXAMPLE_BLOCK.get(), new Item.Properties().setId(ITEMS.key("example_block"))));

	// Clock block items
	public static final RegistryObject<Item> CLOCK_BLOCK_ITEM = ITEMS.register("clockblock", () -> new ClockBlockItem(
			ModBlocks.CLOCK_BLOCK.get(), new Item.Properties().setId(ITEMS.key("clockblock"))));

	public static final RegistryObject<Item> ACTIVATOR_BLOCK_ITEM = ITEMS.register("activator", () -> new ActivatorBlockItem(
			ModBlocks.ACTIVATOR_BLOCK.get(), new Item.Properties().setId(ITEMS.key("activator"))));

	public static final RegistryObject<Item> UPGRADE_TABLE_BLOCK_ITEM = ITEMS.register("upgrade_table", () -> new UpgradeTableBlockItem(
				ModBlocks.UPGRADE_TABLE.get(), new Item.Properties().setId(ITEMS.key("upgrade_table"))));

	/**
	 * Not a BlockItem, so it places nothing; stacksTo(1) caps each stack at one item, so the
	 * upgrade list read from a stack always describes a single clock.
	 */
	public static final RegistryObject<Item> PORTABLE_CLOCK_BLOCK = ITEMS.register("portable_clockblock", () -> new PortableClockBlock (
				new Item.Properties().setId(ITEMS.key("portable_clockblock")).stacksTo(1)));

	// Upgrades
	public static final RegistryObject<Item> UPGRADE_TICKS = ITEMS.register("upgrade_ticks", () -> new UpgradeItem (
		new Item.Properties().setId(ITEMS.key("upgrade_ticks")), UpgradeItem.UpgradeType.TICKS));

	/**
	 * The UpgradeType given to each upgrade is stored on the item, but
	 * UpgradeItem.getType(ItemStack) finds the type by comparing the stack's item against these
	 * four fields.
	 */
	public static final RegistryObject<Item> UPGRADE_RADIUS = ITEMS.register("upgrade_radius", () -> new UpgradeItem (
		new Item.Properties().setId(ITEMS.key("upgrade_radius")), UpgradeItem.UpgradeType.RADIUS));

	public static final RegistryObject<Item> UPGRADE_COOLDOWN = ITEMS.register("upgrade_cooldown", () -> new UpgradeItem (
		new Item.Properties().setId(ITEMS.key("upgrade_cooldown")), UpgradeItem.UpgradeType.COOLDOWN));

	/**
	 * In UpgradeItem.getMaxUpgradeStack, MOBS upgrades get one configured limit whatever the
	 * target.
	 */
	public static final RegistryObject<Item> UPGRADE_MOBS = ITEMS.register("upgrade_mobs", () -> new UpgradeItem (
		new Item.Properties().setId(ITEMS.key("upgrade_mobs")), UpgradeItem.UpgradeType.MOBS));
}
