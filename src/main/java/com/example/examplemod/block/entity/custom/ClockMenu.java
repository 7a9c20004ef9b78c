/*
 * Builds the container menu for a clock. Menu slots 0..2 are SlotItemHandler slots over the block
 * entity's own handler, so moves in the menu change the entity directly. Then come the player's 27
 * inventory slots and 9 hotbar slots at fixed pixel positions. The network constructor finds the
 * entity from the block position the server wrote.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.menu.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Menu over the clock's handler: menu slots 0..2 are the upgrades, 3..29 the player inventory
 * rows and 30..38 the hotbar. What a slot takes is decided by ClockBlockItemHandler.
 */
public class ClockMenu extends AbstractContainerMenu {
    private final ClockBlockEntity be;

    public ClockMenu(int id, Inventory playerInv, ClockBlockEntity be) {
        super(ModMenuTypes.CLOCK_MENU.get(), id);
        this.be = be;

        for (int i = 0; i < ClockBlockEntity.SLOTS; i++) {
            this.addSlot(new SlotItemHandler(be.handler, i, 62 + i * 18, 35));
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The + 9 skips hotbar indices 0..8. Example: row 1, col 0 is inventory index 18,
                // drawn at (8, 102).
                this.addSlot(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    public ClockMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // Reads the position that openMenu(clock, pos) wrote and casts the block entity found
        // there.
        this(id, playerInv, (ClockBlockEntity) playerInv.player.level().getBlockEntity(buf.readBlockPos()));
    }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is 8 squared, so the menu stays open while the player's block is within 8 blocks of
        // the clock.
        return be.getBlockPos().distSqr(player.blockPosition()) <= 64.0D;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
