/*
 * Tests the item side: Shift-dependent tooltips, per-host stack caps and tag membership of
 * upgrades. It also checks that block items place their block one above the clicked position and
 * use up one item. Last, it drives the upgrade data component on a portable clock through
 * UpgradeUtils.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.UpgradeItem;
import com.example.examplemod.tags.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemsTest {
    static {
        TestGame.load();
    }

    /**
     * Tooltip lines are collected as strings; in this test setup the strings are the raw
     * translation keys.
     */
    private static List<String> tooltip(RegistryObject<Item> item, boolean shift) {
        List<String> lines = new ArrayList<>();
        Screen.shiftKeyDown = shift;
        try {
            item.get().appendHoverText(new ItemStack(item.get()), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                    line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        } finally {
            // Shift is reset in finally, so a failing call cannot leave it pressed for other
            // tests.
            Screen.shiftKeyDown = false;
        }
        return lines;
    }

    @Test
    void upgradeTooltipsAndStackCaps() {
        assertEquals(List.of("tooltip.pasttobest.upgrade_radius_tooltip_shift"), tooltip(ModItems.UPGRADE_RADIUS, true));
        assertEquals(List.of("tooltip.pasttobest.portable_clockblock_tooltip_shift"), tooltip(ModItems.PORTABLE_CLOCK_BLOCK, true));
        assertEquals(List.of("tooltip.pasttobest.tooltip_base"), tooltip(ModItems.UPGRADE_TICKS, false));

        ItemStack ticks = new ItemStack(ModItems.UPGRADE_TICKS.get());
        ItemStack radius = new ItemStack(ModItems.UPGRADE_RADIUS.get());
        ItemStack cooldown = new ItemStack(ModItems.UPGRADE_COOLDOWN.get());
        // Caps depend on the host. Radius goes up to 5 in a placed clock but only 1 in a portable
        // one. Ticks go up to 3 on the portable, and cooldown and mobs up to 10.
        assertEquals(5, UpgradeItem.getMaxUpgradeStack(radius, ModBlocks.CLOCK_BLOCK));
        assertEquals(3, UpgradeItem.getMaxUpgradeStack(ticks, ModItems.PORTABLE_CLOCK_BLOCK));
        assertEquals(10, UpgradeItem.getMaxUpgradeStack(cooldown, ModItems.PORTABLE_CLOCK_BLOCK));
        assertEquals(10, UpgradeItem.getMaxUpgradeStack(new ItemStack(ModItems.UPGRADE_MOBS.get()), ModItems.PORTABLE_CLOCK_BLOCK));
        assertEquals(1, UpgradeItem.getMaxUpgradeStack(radius, ModItems.PORTABLE_CLOCK_BLOCK));

        // Radius is only a placed-clock upgrade and cooldown is only a portable one; each sits in
        // exactly one of the two tags.
        assertTrue(radius.is(ModTags.Items.CLOCKBLOCK_UPGRADES));
        assertFalse(radius.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES));
        assertTrue(cooldown.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES));
        assertFalse(cooldown.is(ModTags.Items.CLOCKBLOCK_UPGRADES));
    }

    @Test
    void blockItemsPlaceTheirBlocksAndShowTheShiftTooltip() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = TestGame.player(level);
        List<RegistryObject<Item>> items = List.of(ModItems.CLOCK_BLOCK_ITEM, ModItems.ACTIVATOR_BLOCK_ITEM, ModItems.UPGRADE_TABLE_BLOCK_ITEM, ModItems.EXAMPLE_ITEM);
        List<RegistryObject<?>> blocks = List.of(ModBlocks.CLOCK_BLOCK, ModBlocks.ACTIVATOR_BLOCK, ModBlocks.UPGRADE_TABLE, ExampleMod.EXAMPLE_BLOCK);
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = new ItemStack(items.get(i).get(), 2);
            // Each item is used on (i * 2, 0, 0) and its block is expected at y 1, one step apart
            // per item so placements never meet.
            TestGame.use(player, stack, new BlockPos(i * 2, 0, 0));
            assertSame(blocks.get(i).get(), level.getBlockState(new BlockPos(i * 2, 1, 0)).getBlock());
            // Each stack of 2 drops to 1, so one placement uses up one item.
            assertEquals(1, stack.getCount());
        }
        assertEquals(List.of("tooltip.pasttobest.activator_tooltip_shift"), tooltip(ModItems.ACTIVATOR_BLOCK_ITEM, true));
        assertEquals(List.of("tooltip.pasttobest.upgrade_table_tooltip_shift"), tooltip(ModItems.UPGRADE_TABLE_BLOCK_ITEM, true));
        assertEquals(List.of("tooltip.pasttobest.tooltip_base"), tooltip(ModItems.CLOCK_BLOCK_ITEM, false));
    }

    @Test
    void upgradeComponentIsAppliedReadAndRemoved() {
        ItemStack clock = new ItemStack(ModItems.PORTABLE_CLOCK_BLOCK.get());
        Item ticks = ModItems.UPGRADE_TICKS.get();
        Item cooldown = ModItems.UPGRADE_COOLDOWN.get();
        UpgradeUtils.applyUpgradesTo(clock, List.of(new ItemStack(ticks, 2), new ItemStack(cooldown, 4)));
        // Applying ticks again replaces the count (2 becomes 3) and does not add to it. The list
        // still has two entries, ticks first.
        UpgradeUtils.applyUpgradesTo(clock, List.of(new ItemStack(ticks, 3)));
        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(clock);
        assertEquals(2, applied.size());
        assertTrue(applied.get(0).is(ticks) && applied.get(0).getCount() == 3);
        assertTrue(UpgradeUtils.hasAppliedUpgrade(clock, "pasttobest:upgrade_cooldown"));
        assertFalse(UpgradeUtils.hasAppliedUpgrade(clock, "pasttobest:upgrade_radius"));

        // Taking 1 of 4 cooldown leaves 3, and the order of entries is unchanged.
        assertTrue(UpgradeUtils.removeOrDecrementUpgrade(clock, new ItemStack(cooldown), 1));
        assertEquals(3, UpgradeUtils.getAppliedUpgrades(clock).get(0).getCount());
        assertEquals(3, UpgradeUtils.getAppliedUpgrades(clock).get(1).getCount());
        // Removing an upgrade that is not applied returns false.
        assertFalse(UpgradeUtils.removeOrDecrementUpgrade(clock, new ItemStack(ModItems.UPGRADE_RADIUS.get()), 1));
        assertTrue(UpgradeUtils.removeOrDecrementUpgrade(clock, new ItemStack(ticks), 3));
        // Removing 5 cooldown when only 3 are applied still returns true. Once both entries are
        // gone the stack loses the component entirely.
        assertTrue(UpgradeUtils.removeOrDecrementUpgrade(clock, new ItemStack(cooldown), 5));
        assertFalse(clock.has(ModDataComponentTypes.UPGRADE_COMPONENT.get()));
    }
}
