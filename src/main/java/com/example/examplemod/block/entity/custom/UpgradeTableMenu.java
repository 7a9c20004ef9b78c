/*
 * Builds the upgrade table's container: the main slot, six upgrade slots in a 2 by 3 grid, then 27
 * inventory slots and 9 hotbar slots. The table slots are added first, so menu indices 0 to 6
 * match the entity handler's slots. An upgrade may only be placed when a main item is present, the
 * slot lies within that item's allowed upgrade count, and UpgradeUtils accepts the pairing.
 * Changes to the main slot rewrite the upgrade slots from the upgrades recorded on the main stack,
 * and taking an upgrade removes it from that stack on the server.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.api.UpgradeTableItemHandler;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.menu.ModMenuTypes;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class UpgradeTableMenu extends AbstractContainerMenu {

    private final UpgradeTableEntity be;

    public static final int MAIN_INDEX = 0;
    public static final int UPGRADE_START = 1;
    /**
     * These are menu slot indices, and they equal handler indices only because the table slots are
     * added before the player slots.
     */
    private final List<Integer> upgradeSlotIndices = List.of(1, 2, 3, 4, 5, 6);
    public static final int MAX_UPGRADES = 6;

    private final UpgradeTableItemHandler handler;

    private final Player player;


    public UpgradeTableMenu(int id, Inventory playerInv, UpgradeTableEntity be) {
        super(ModMenuTypes.UPGRADE_TABLE_MENU.get(), id);
        this.be = be;
        this.handler = null;

        this.player = playerInv.player;


        // This local shadows the field and points at the entity's live handler.
        IItemHandler handler = be.handler;

        // Reads menu slot 0 at call time, after addSlot below has put it in the slots list.
        Supplier<ItemStack> mainSupplier = () -> slots.get(MAIN_INDEX).getItem();
        BiPredicate<ItemStack, ItemStack> allowed = (upgrade, main) -> UpgradeUtils.isUpgradeFor(upgrade, main);


        // main item slot (slot 0)
        this.addSlot(new SlotItemHandler(handler, MAIN_INDEX, 26, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // only allow if it's an upgradeable tool
                return UpgradeUtils.getAllowedUpgradeCount(stack) > 0;
            }

            @Override
            public void onTake(Player pPlayer, ItemStack stack) {
                // The upgrades are applied on the server before the default take handling runs.
                if(!pPlayer.level().isClientSide) be.onMainTaken(stack, pPlayer);
                super.onTake(pPlayer, stack);
            }

            @Override
            public void setChanged() {
                super.setChanged();
                // An empty main slot leaves the upgrade slots as they are, while a non-empty one
                // overwrites all six from the stack's applied upgrades.
                ItemStack main = mainSupplier.get();
                if (main.isEmpty()) return;
                populateUpgradeSlotsFromMain(main, true);
            }
        });

        // 6 upgrade slots (slots 1..6 in the handler)
        int startX = 116;
        int startY = 18;
        // each upgrade slot checks the main item when placing
        int index = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 2; col++) {
                // For example, row 1, column 0 gives index 2, which is handler slot 3 at x 116, y
                // 36.
                int slotIndex = UPGRADE_START + index; // slots: 1..6
                index++;
                this.addSlot(new SlotItemHandler(handler, slotIndex, startX + col * 18, startY + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        if (stack == null || stack.isEmpty()) return false;
                        ItemStack main = mainSupplier.get();
                        // With no main item, no upgrade slot accepts anything.
                        if (main == null || main.isEmpty()) return false;
                        int allowedCount = UpgradeUtils.getAllowedUpgradeCount(main);
                        // relIndex runs from 0 for slot 1 to 5 for slot 6; only the first
                        // allowedCount upgrade slots take an upgrade.
                        int relIndex = this.getSlotIndex() - UPGRADE_START;
                        // For example, with allowedCount 2, slots 1 and 2 (relIndex 0 and 1)
                        // accept an upgrade, but slot 3 (relIndex 2) is refused.
                        if (relIndex >= allowedCount) return false;
                        return allowed.test(stack, main);
                    }


                    @Override
                    public void onTake(Player player, ItemStack taken) {
                        // run server-only
                        if (player.level().isClientSide) return;
                        ItemStack main = mainSupplier.get();
                        // The removal runs only when a main item is present and the code is on the
                        // server.
                        if (main.isEmpty()) return;

                        // how many items were taken from the slot
                        int amount = taken.getCount();

                        // remove upgrades from the main stack
                        boolean removed = UpgradeUtils.removeOrDecrementUpgrade(main, taken, amount);

                        // The slots are repopulated and the entity marked changed only when
                        // UpgradeUtils reports that something was removed.
                        if (removed) {
                            // update the visible slots so client/server all see new state immediately
                            populateUpgradeSlotsFromMain(main, true);

                            broadcastChanges();       // server->client
                            if (be != null) be.setChanged(); // mark block entity dirty
                        }
                    }
                });
            }
        }

        startX = 8;
        startY = 84;
        // 3 rows x 9 columns
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Container indices run from 9 to 35; for example, row 2, column 8 is index 35 at
                // x 152, y 120.
                this.addSlot(new Slot(playerInv, col + row * 9 + 9, startX + col * 18, startY + row * 18));
            }
        }

        // 9 hotbar slots
        int hotbarY = startY + 58;
        // The hotbar uses container indices 0 to 8 at y 142, which is 58 pixels below the
        // inventory's first row.
        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInv, col, startX + col * 18, hotbarY));
        }
    }

    /**
     * Client-side path: reads the block position from the buffer and finds the table entity there
     * in the player's level.
     */
    public UpgradeTableMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        this(id, playerInv, getBEFromBuf(playerInv, buf));
    }

    public static UpgradeTableMenu fromNetwork(int id, Inventory inv, FriendlyByteBuf buf) {
        return new UpgradeTableMenu(id, inv, buf);
    }

    private static UpgradeTableEntity getBEFromBuf(Inventory inv, FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        Level level = inv.player.level();
        BlockEntity be = level.getBlockEntity(pos);
        // Throws if the position holds no UpgradeTableEntity, for example when the block has been
        // replaced.
        if (!(be instanceof UpgradeTableEntity table)) {
            throw new IllegalStateException("Expected UpgradeTableEntity at " + pos);
        }
        return table;
    }

    @Override
    public boolean stillValid(Player player) {
        // A squared distance of 64 means the player must stay within 8 blocks of the table.
        return be.getBlockPos().distSqr(player.blockPosition()) <= 64.0D;
    }


    public void populateUpgradeSlotsFromMain(ItemStack main, boolean overwriteExisting) {
        // server-only safety (UI mutation must be server side)
        if (player.level().isClientSide) return;

        List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(main);
        System.out.println(applied);
        for (int i = 0; i < upgradeSlotIndices.size(); i++) {
            int slotIndex = upgradeSlotIndices.get(i);
            Slot slot = this.slots.get(slotIndex);
            ItemStack current = slot.getItem();

            // With overwriteExisting true every upgrade slot is rewritten, while false fills only
            // the empty ones.
            if (overwriteExisting || current.isEmpty()) {
                ItemStack toPlace = ItemStack.EMPTY;
                // Slots past the end of the applied list are set to EMPTY; for example, 2 applied
                // upgrades fill slots 1 and 2 and clear slots 3 to 6.
                if (i < applied.size()) {
                    // copy so we don't alias the stack stored on the main item
                    toPlace = applied.get(i).copy();
                }
                // Use slot.set so handler.setStackInSlot runs (and onContentsChanged fires)
                slot.set(toPlace);
                slot.setChanged();
            }
        }

        // sync the menu to the client
        this.broadcastChanges();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Returning EMPTY makes shift-clicking move no stack from any slot.
        return ItemStack.EMPTY;
    }


}
