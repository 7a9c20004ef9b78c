// Stand-in for Forge's SlotItemHandler: a menu slot over an item handler, whose rules decide what fits.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        // Passes null as the container, where Forge passes a shared empty SimpleContainer.
        super(null, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return !stack.isEmpty() && itemHandler.isItemValid(index, stack);
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void set(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        setChanged();
    }

    // The handler saves its own changes
    @Override
    public void setChanged() {
    }

    @Override
    public int getMaxStackSize() {
        return itemHandler.getSlotLimit(index);
    }

    // As many as the handler's simulated insert accepts into this slot once it is emptied
    @Override
    public int getMaxStackSize(ItemStack stack) {
        IItemHandlerModifiable handler = (IItemHandlerModifiable) itemHandler;
        ItemStack full = stack.copyWithCount(stack.getMaxStackSize());
        ItemStack current = handler.getStackInSlot(index);
        handler.setStackInSlot(index, ItemStack.EMPTY);
        ItemStack rest = handler.insertItem(index, full, true);
        handler.setStackInSlot(index, current);
        return full.getCount() - rest.getCount();
    }

    @Override
    public boolean mayPickup(Player player) {
        return !itemHandler.extractItem(index, 1, true).isEmpty();
    }

    @Override
    public ItemStack remove(int amount) {
        return itemHandler.extractItem(index, amount, false);
    }
}
