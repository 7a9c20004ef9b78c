package com.example.examplemod.api;

import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.UpgradeItem;

import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Upgrade table slots: slot 0 holds the main item, the others take upgrades it allows, one slot
 * per item type.
 */
public class UpgradeTableItemHandler extends ItemStackHandler {
    private final Supplier<ItemStack> mainSupplier;
    private final BiPredicate<ItemStack, ItemStack> allowedPredicate; // (upgrade, main) -> bool

    /**
     * @param size amount of slots (0 = main, others = upgrades)
     * @param mainSupplier proveedor de la pieza MAIN actual
     * @param allowedPredicate función (upgrade, main) -> true si permitido
     */
    public UpgradeTableItemHandler(int size, Supplier<ItemStack> mainSupplier, BiPredicate<ItemStack, ItemStack> allowedPredicate) {
        // The base handler rejects slot indexes outside 0..size-1.
        super(size);
        // Both are needed at every insert, so null is rejected at construction.
        this.mainSupplier = Objects.requireNonNull(mainSupplier);
        this.allowedPredicate = Objects.requireNonNull(allowedPredicate);
    }

    /**
     * Slot 0 counts too, so a main item matching the upgrade item adds to the total.
     */
    public int getCountOfUpgrade(ItemStack stack){
        int currentCount = 0;
        for (int i = 0; i < this.getSlots(); i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && sameType(s, stack)) {
                currentCount += s.getCount();
            }
        }
        return currentCount;
    }

    private boolean sameType(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return false;
        return a.getItem() == b.getItem();
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Null is handled like empty: nothing comes back.
        if (stack == null || stack.isEmpty()) return ItemStack.EMPTY;

        // The main slot takes anything, bypassing tag, uniqueness and cap checks.
        if (slot == 0) return super.insertItem(slot, stack, simulate);

        // Upgrades are refused until a main item exists, since the predicate needs one.
        ItemStack main = mainSupplier.get();
        if (main == null || main.isEmpty())
            return stack;

        if (!allowedPredicate.test(stack, main))
            return stack;

        // The chosen slot may already hold this item; the search below can still pick another
        // slot, including slot 0.
        for (int i = 0; i < getSlots(); i++) {
            if (i == slot) continue;
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty() && s.getItem() == stack.getItem()) {
                return stack;
            }
        }

        // calcular cuánto cabe según el máximo permitido (considerando lo ya presente en TODOS los slots)
        int currentCount = getCountOfUpgrade(stack);
        // The cap is worked out against the portable clock block.
        int maxAllowed = UpgradeItem.getMaxUpgradeStack(stack, ModItems.PORTABLE_CLOCK_BLOCK);
        int remainingAllowed = maxAllowed - currentCount;
        if (remainingAllowed <= 0) return stack;

        int tryInsertCount = Math.min(stack.getCount(), remainingAllowed);
        ItemStack toInsert = stack.copy();
        toInsert.setCount(tryInsertCount);

        // buscar slot objetivo: preferir slot que ya tenga el mismo item, si no, primer slot vacio
        int targetSlot = -1;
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
        if (targetSlot == -1) {
            // no hay slots disponibles
            return stack;
        }

        // intentar insertar limitado usando super para respetar slot/validación específica
        ItemStack remainderAfterSuper = super.insertItem(targetSlot, toInsert, simulate);

        // número insertado = tryInsertCount - lo que devolvió super
        int inserted = tryInsertCount - (remainderAfterSuper.isEmpty() ? 0 : remainderAfterSuper.getCount());

        // remainder original = lo que no logramos insertar (por límite o por super)
        int finalRemainderCount = stack.getCount() - inserted;
        // Returns a new copy for any rejected amount; the caller's stack stays unchanged.
        if (finalRemainderCount <= 0) return ItemStack.EMPTY;
        ItemStack finalRemainder = stack.copy();
        finalRemainder.setCount(finalRemainderCount);
        return finalRemainder;

    }

}
