/*
 * Keeps a seven-slot item inventory for the upgrade table, with slot 0 holding the main item and
 * slots 1 to 6 holding upgrades, and offers it both as the Forge item-handler capability and
 * through an UpgradeTableMenu. Any change to a slot marks the entity dirty and, on the server,
 * sends a block update. Saving writes every slot as one list, and loading puts each entry back by
 * its position. When the menu reports that the main stack was taken, onMainTaken moves copies of
 * the non-empty upgrade slots onto that stack through UpgradeUtils and empties those slots.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.api.UpgradeTableItemHandler;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.entity.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class UpgradeTableEntity extends BlockEntity implements MenuProvider {

    /**
     * Public so that UpgradeTableMenu can wrap these same slots with its SlotItemHandler slots.
     */
    public UpgradeTableItemHandler handler;
    /**
     * Built once in the constructor and invalidated in setRemoved.
     */
    private final LazyOptional<IItemHandler> handlerCap;

    public static final int MAX_UPGRADES = 6;
    /**
     * Seven slots in total: one main slot plus MAX_UPGRADES upgrade slots.
     */
    public static final int TOTAL_SLOTS = 1 + MAX_UPGRADES; // 0 = main, 1..6 upgrades

    public UpgradeTableEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.UPGRADE_TABLE_BE.get(), pos, state);


        // The predicate takes the candidate upgrade first and the main item second.
        BiPredicate<ItemStack, ItemStack> allowedPredicate = (upgrade, main) -> UpgradeUtils.isUpgradeFor(upgrade, main);
        // The lambda reads the handler field each time it is called, so it sees the handler
        // assigned just below even though it is built first.
        Supplier<ItemStack> mainSupplier = () -> handler.getStackInSlot(0);

        handler = new UpgradeTableItemHandler(TOTAL_SLOTS, mainSupplier, allowedPredicate) {
            @Override
            protected void onContentsChanged(int slot) {
                super.onContentsChanged(slot);
                setChanged();
                // The level is null until the entity is placed in a world, and the block update is
                // only sent from the server side.
                if (level != null && !level.isClientSide) {
                    level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
                }
            }
        };
        // The supplier returns the current handler field when the capability is first resolved.
        handlerCap = LazyOptional.of(() -> handler);
    }

    private void onHandlerContentsChanged(int slot) {
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.upgradetable");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        return new UpgradeTableMenu(id, playerInventory, this);
    }

    // Save every slot, empty ones included, in slot order
    @Override
    protected void saveAdditional(ValueOutput out) {
        // Empty slots are saved too, so the list order records slot numbers.
        super.saveAdditional(out);
        // OPTIONAL_CODEC accepts empty stacks, so an empty slot still takes up a list entry.
        var list = out.list("Items", ItemStack.OPTIONAL_CODEC);
        for (int i = 0; i < handler.getSlots(); i++) {
            list.add(handler.getStackInSlot(i));
        }

    }

    @Override
    protected void loadAdditional(ValueInput in) {

        super.loadAdditional(in);
        // Stacks are refilled from slot 0 upward, each back into the slot it was saved from.
        var maybeList = in.list("Items", ItemStack.OPTIONAL_CODEC);
        if (maybeList.isPresent()) {
            var list = maybeList.get();
            int i = 0;
            // iterate in order and put into slots sequentially
            for (ItemStack stack : list) {
                // Extra saved entries are skipped but still counted; for example, 9 saved entries
                // into 7 slots drops the last 2.
                if (i < handler.getSlots()) {
                    handler.setStackInSlot(i, stack);
                }
                i++;
            }
            // clear any remaining slots
            for (; i < handler.getSlots(); i++) {
                handler.setStackInSlot(i, ItemStack.EMPTY);
            }
        } else {
            // no persisted items -> clear all
            for (int i = 0; i < handler.getSlots(); i++) handler.setStackInSlot(i, ItemStack.EMPTY);
        }


    }





    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face returns the same handler.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return handlerCap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        // Invalidating stops holders of the capability from reaching the handler of a removed
        // block.
        handlerCap.invalidate();
    }

    /**
     * Called from the menu's main slot onTake on the server; a null or empty stack returns early
     * and leaves the upgrade slots untouched.
     */
    public void onMainTaken(ItemStack mainStack, Player player) {
        if (mainStack == null || mainStack.isEmpty()) return;
        // read the upgrades from the handler slots

        List<ItemStack> toApply = new ArrayList<>();
        for (int i = 1; i <= MAX_UPGRADES; i++) {
            // Each stack is copied before its slot is emptied, so the list keeps the upgrades
            // after the slot is cleared, and each clear fires onContentsChanged.
            ItemStack up = handler.getStackInSlot(i);
            if (up != null && !up.isEmpty()) {
                toApply.add(up.copy());
                // clear the slot
                handler.setStackInSlot(i, ItemStack.EMPTY);
            }
        }
        // apply to the taken main stack
        if (!toApply.isEmpty()) {
            // Skipped when all six upgrade slots were empty.
            UpgradeUtils.applyUpgradesTo(mainStack, toApply);
        }

        // save change
        setChanged();
    }
}
