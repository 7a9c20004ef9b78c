/*
 * Drives one upgrade table through the menu a player opens on it. The test opens the table and
 * renders its screen, puts a portable clock in slot 0 and upgrades in slots 1 and 2, and picks the
 * clock up to write the upgrades onto it. It then puts the clock back to lay them out again, saves
 * and loads the table, and breaks it. TestGame.click returns what the cursor carries afterwards,
 * so an unchanged count means the slot refused the stack.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.entity.custom.UpgradeTableEntity;
import com.example.examplemod.block.entity.custom.UpgradeTableMenu;
import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.PortableClockBlock;
import com.example.examplemod.menu.custom.UpgradeTableScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.Test;

class UpgradeTableTest {
    static {
        TestGame.load();
    }

    /**
     * JUnit builds a new instance for each test method, so each test gets its own level and
     * player.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = TestGame.player(level);

    private ItemStack slot(int index) {
        return player.containerMenu.slots.get(index).getItem();
    }

    private static boolean holds(ItemStack stack, Item item, int count) {
        return stack.is(item) && stack.getCount() == count;
    }

    @Test
    void tableWritesUpgradesOntoTheClockAndTakesThemOffAgain() {
        Item ticks = ModItems.UPGRADE_TICKS.get();
        Item cooldown = ModItems.UPGRADE_COOLDOWN.get();
        PortableClockBlock portable = (PortableClockBlock) ModItems.PORTABLE_CLOCK_BLOCK.get();
        BlockPos pos = new BlockPos(1, 1, 1);
        TestGame.place(player, ModItems.UPGRADE_TABLE_BLOCK_ITEM.get(), pos);
        level.getBlockState(pos).useWithoutItem(level, player, TestGame.hit(pos));
        assertInstanceOf(UpgradeTableMenu.class, player.containerMenu);
        // render reaches GuiGraphics.blit, which throws if the background texture is missing from
        // the resources.
        assertInstanceOf(UpgradeTableScreen.class, Minecraft.getInstance().screen).render(new GuiGraphics(), 0, 0, 0);

        // Slot 0 refuses an upgrade. Slot 1 refuses one too while slot 0 holds an item that is not
        // a portable clock.
        assertEquals(1, TestGame.click(player, 0, new ItemStack(ticks)).getCount());
        UpgradeTableEntity table = (UpgradeTableEntity) level.getBlockEntity(pos);
        table.handler.insertItem(0, new ItemStack(ModItems.EXAMPLE_ITEM.get()), false);
        assertEquals(1, TestGame.click(player, 1, new ItemStack(ticks)).getCount());
        table.handler.extractItem(0, 1, false);
        assertTrue(TestGame.click(player, 0, new ItemStack(portable)).isEmpty());
        // Slot 1 takes 3 of the 5 ticks. Slot 2 then refuses the radius upgrade and a second ticks
        // stack, but takes both cooldowns.
        assertEquals(2, TestGame.click(player, 1, new ItemStack(ticks, 5)).getCount());
        assertEquals(1, TestGame.click(player, 2, new ItemStack(ModItems.UPGRADE_RADIUS.get())).getCount());
        assertEquals(2, TestGame.click(player, 2, new ItemStack(ticks, 2)).getCount());
        assertTrue(TestGame.click(player, 2, new ItemStack(cooldown, 2)).isEmpty());

        // Picking the clock up empties both upgrade slots and records their stacks on it, ticks
        // first; 3 ticks give 200 bonus ticks and 2 cooldowns give 18.
        ItemStack upgraded = TestGame.click(player, 0, ItemStack.EMPTY);
        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(upgraded);
        assertTrue(holds(applied.get(0), ticks, 3) && holds(applied.get(1), cooldown, 2));
        assertTrue(slot(1).isEmpty() && slot(2).isEmpty());
        assertEquals(200, portable.getBonusTicks(upgraded));
        assertEquals(18, portable.getCooldown(upgraded));

        // Putting the clock back lays its recorded upgrades out again, and taking one out of slot
        // 2 drops it from the clock at once.
        TestGame.click(player, 0, upgraded);
        assertTrue(holds(slot(1), ticks, 3) && holds(slot(2), cooldown, 2));
        assertTrue(holds(TestGame.click(player, 2, ItemStack.EMPTY), cooldown, 2));
        applied = UpgradeUtils.getAppliedUpgrades(slot(0));
        assertEquals(1, applied.size());
        assertTrue(holds(applied.get(0), ticks, 3) && holds(slot(1), ticks, 3) && slot(2).isEmpty());

        // Taken through the handler, not the menu, the clock leaves the ticks in slot 1, so the
        // save holds an empty slot 0 and 3 ticks.
        ItemStack clock = table.handler.extractItem(0, 1, false);
        ValueOutput saved = new ValueOutput();
        table.saveWithoutMetadata(saved);
        // Put back so the table has a clock to drop when broken.
        table.handler.insertItem(0, clock, false);
        UpgradeTableEntity loaded = new UpgradeTableEntity(pos, table.getBlockState());
        loaded.loadWithComponents(new ValueInput(saved));
        assertTrue(loaded.handler.getStackInSlot(0).isEmpty() && holds(loaded.handler.getStackInSlot(1), ticks, 3));

        player.gameMode.destroyBlock(pos);
        List<ItemStack> drops = TestGame.drops(level, pos);
        assertEquals(2, drops.size());
        assertTrue(drops.get(0).is(portable) && holds(drops.get(1), ticks, 3));
        // The ticks drop as their own stack and the clock drops with no upgrade component.
        assertFalse(drops.get(0).has(ModDataComponentTypes.UPGRADE_COMPONENT.get()));
    }
}
