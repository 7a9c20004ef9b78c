/*
 * Registers the mod's two menu types in one DeferredRegister under the mod id. Code such as
 * ClockMenu's constructor resolves them with get() once registration has run.
 */
package com.example.examplemod.menu;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types; the client builds its copy of each menu from the block position in the buffer.
 */
public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, ExampleMod.MODID);

    /**
     * ClockMenu::new resolves to the (id, Inventory, FriendlyByteBuf) constructor, which is the
     * factory IForgeMenuType.create expects.
     */
    public static final RegistryObject<MenuType<ClockMenu>> CLOCK_MENU =
            MENUS.register("clock_menu", () -> IForgeMenuType.create(ClockMenu::new));

    /**
     * The Upgrade Table menu is built through its static fromNetwork factory instead of a
     * constructor.
     */
    public static final RegistryObject<MenuType<UpgradeTableMenu>> UPGRADE_TABLE_MENU =
            MENUS.register("upgrade_table_menu", () -> IForgeMenuType.create(UpgradeTableMenu::fromNetwork));
}
