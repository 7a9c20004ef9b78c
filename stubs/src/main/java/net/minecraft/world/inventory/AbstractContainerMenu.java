// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and a player's left and right clicks.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /**
     * Does nothing here, whereas Minecraft sends changed slots to the client.
     */
    public void broadcastChanges() {
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    // Button 0 moves the whole stack, button 1 one item (placing) or half the slot (taking)
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only PICKUP clicks on a slot are handled. Unlike Minecraft, other click types and clicks
        // outside are ignored, and a carried stack of a different item is not swapped.
        if (clickType != ClickType.PICKUP || slotId < 0) return;
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty() && !inSlot.isEmpty()) {
            int count = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
            slot.tryRemove(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                setCarried(taken);
                slot.onTake(player, taken);
            });
        } else if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
            setCarried(slot.safeInsert(carried, button == 0 ? carried.getCount() : 1));
        }
        slot.setChanged();
    }
}
