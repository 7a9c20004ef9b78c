package com.example.examplemod.api;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.item.custom.UpgradeItem;
import com.example.examplemod.tags.ModTags;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Slot handler for clock block upgrades: only upgrade-tagged items go in, each item type sits in
 * at most one slot, and the total per type is capped.
 */
public class ClockBlockItemHandler extends ItemStackHandler {
    public ClockBlockItemHandler(int size) { super(size); }

    private boolean sameType(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        return a.getItem() == b.getItem();
    }

    /**
     * Inserta la máxima cantidad posible respetando tags, tipos únicos y el límite de upgrades.
     * Devuelve lo que no se insertó. Considera el contenido ya presente en *todos* los slots.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Nothing to insert means nothing left over.
        if (stack.isEmpty()) return ItemStack.EMPTY;

        // si no es upgrade -> devolver intacto
        if (!stack.is(ModTags.Items.CLOCKBLOCK_UPGRADES)) return stack;

        // no permitir el mismo tipo en otros slots
        for (int i = 0; i < getSlots(); i++) {
            // The requested slot is skipped so topping up the stack already there is still
            // allowed.
            if (i == slot) continue;
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                return stack;
            }
        }

        // calcular cuánto cabe según el máximo permitido (considerando lo ya presente en TODOS los slots)
        int currentCount = getCountOfUpgrade(stack);
        // The cap is the total for this type across all slots, not per slot; e.g. cap 4 with 3
        // present leaves room for 1.
        int maxAllowed = UpgradeItem.getMaxUpgradeStack(stack, ModBlocks.CLOCK_BLOCK);
        int remainingAllowed = maxAllowed - currentCount;
        // Also covers a cap lowered below the current count, which would make the remainder
        // negative.
        if (remainingAllowed <= 0) return stack;

        int tryInsertCount = Math.min(stack.getCount(), remainingAllowed);
        // Works on a copy so the caller's stack is never changed, including in simulate mode.
        ItemStack toInsert = stack.copy();
        toInsert.setCount(tryInsertCount);

        // buscar slot objetivo: preferir slot que ya tenga el mismo item, si no, primer slot vacio
        int targetSlot = -1;
        // The requested slot is ignored: items go to the slot already holding this type, or else
        // the first empty one.
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                targetSlot = i;
                break;
            }
        }
        if (targetSlot == -1) {
            for (int i = 0; i < getSlots(); i++) {
                ItemStack s = getStackInSlot(i);
                if (s.isEmpty()) {
                    targetSlot = i;
                    break;
                }
            }
        }
        // Every slot holds some other type, so nothing fits.
        if (targetSlot == -1) {
            // no hay slots disponibles
            return stack;
        }

        // intentar insertar limitado usando super para respetar slot/validación específica
        ItemStack remainderAfterSuper = super.insertItem(targetSlot, toInsert, simulate);

        // número insertado = tryInsertCount - lo que devolvió super
        int inserted = tryInsertCount - (remainderAfterSuper.isEmpty() ? 0 : remainderAfterSuper.getCount());

        // Counts the part cut off by the cap and any part the base handler refused; e.g. 5
        // offered, cap leaves 3, base takes 2, so 3 come back.
        int finalRemainderCount = stack.getCount() - inserted;
        if (finalRemainderCount <= 0) return ItemStack.EMPTY;
        ItemStack finalRemainder = stack.copy();
        finalRemainder.setCount(finalRemainderCount);
        return finalRemainder;
    }

    /**
     * Sums every slot holding the same item as the given stack; an empty stack counts 0.
     */
    public int getCountOfUpgrade(ItemStack stack) {
        int currentCount = 0;
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && sameType(s, stack)) {
                currentCount += s.getCount();
            }
        }
        return currentCount;
    }

    /**
     * Groups by UpgradeItem type rather than item, so different items of one type add up.
     */
    public int getCountOfUpgradeType(UpgradeItem.UpgradeType type) {
        int count = 0;
        for (int i = 0; i < getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() instanceof UpgradeItem ui && ui.getType() == type) {
                count += s.getCount();
            }
        }
        return count;
    }

    // ----------------- ensure otros slots no colisionen si alguien setea stack manualmente -----------------
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        // si se intenta poner un upgrade duplicado -> vaciamos
        if (!stack.isEmpty()) {
            // Placing an item already held in another slot empties this slot instead of creating a
            // duplicate.
            for (int i = 0; i < getSlots(); i++) {
                if (i == slot) continue;
                ItemStack s = getStackInSlot(i);
                if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                    super.setStackInSlot(slot, ItemStack.EMPTY);
                    // Listeners are still told, because the slot's old content is gone.
                    onContentsChanged(slot);
                    return;
                }
            }
        }
        super.setStackInSlot(slot, stack);
        onContentsChanged(slot);
    }

    // ----------------- helper: limpiar duplicados -----------------
    public void enforceUniqueTypes() {
        // si hay duplicados, dejamos el primero y vaciamos los demás
        for (int i = 0; i < getSlots(); i++) {
            // Keeps the lowest-index stack of each item and clears later ones; onContentsChanged
            // is not called here.
            ItemStack s = getStackInSlot(i);
            if (s.isEmpty()) continue;
            for (int j = i + 1; j < getSlots(); j++) {
                ItemStack s2 = getStackInSlot(j);
                if (!s2.isEmpty() && s.getItem() == s2.getItem()) {
                    // vaciar el duplicado
                    super.setStackInSlot(j, ItemStack.EMPTY);
                }
            }
        }
    }
}
