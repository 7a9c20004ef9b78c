package com.example.examplemod.api;

import com.example.examplemod.block.entity.custom.UpgradeTableEntity;
import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.data.UpgradeComponent;
import com.example.examplemod.data.UpgradeEntry;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.tags.ModTags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Static helpers for upgrade rules and the upgrade data component on main items.
 */
public final class UpgradeUtils {
    private UpgradeUtils() {}

    /** cantidad máxima que permitimos por tipo main */
    public static int getAllowedUpgradeCount(ItemStack main) {
        if (main == null || main.isEmpty()) return 0;
        // Only the portable clock block takes upgrades, in all the table's upgrade slots; any other
        // main gets 0.
        if (main.is(ModItems.PORTABLE_CLOCK_BLOCK.get())) return UpgradeTableEntity.MAX_UPGRADES;
        return 0;
    }

    /** ¿es 'upgrade' válido para 'main'? (usa los tags) */
    public static boolean isUpgradeFor(ItemStack upgrade, ItemStack main) {
        if (upgrade == null || upgrade.isEmpty() || main == null || main.isEmpty()) return false;
        // The portable clock block uses its own tag; other mains fall back to the general upgrade
        // tag.
        if (main.is(ModItems.PORTABLE_CLOCK_BLOCK.get())) {
            return upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES);
        }
        return upgrade.is(ModTags.Items.UPGRADE_ITEMS);
    }

    private static final String NBT_APPLIED_LIST = "applied_upgrades";

    private static DataComponentType<UpgradeComponent> type() {
        return ModDataComponentTypes.UPGRADE_COMPONENT.get();
    }

    /**
     * Añade upgrades a un ItemStack main. Si el id ya existe, reemplaza su count.
     */
    public static void applyUpgradesTo(ItemStack main, List<ItemStack> upgrades) {
        if (main == null || main.isEmpty() || upgrades == null || upgrades.isEmpty()) return;

        DataComponentType<UpgradeComponent> t = type();
        // obtener componente actual (puede ser null)
        // A missing component is treated as an empty upgrade list.
        UpgradeComponent current = Objects.requireNonNullElse(main.get(t), UpgradeComponent.EMPTY);

        // copiar la lista a mutable
        List<UpgradeEntry> newList = new ArrayList<>(current.upgrades());

        for (ItemStack up : upgrades) {
            if (up == null || up.isEmpty()) continue;
            ResourceLocation rl = ForgeRegistries.ITEMS.getKey(up.getItem());
            // Falls back to the item's string form when it has no registry key.
            String id = rl != null ? rl.toString() : up.getItem().toString();
            int count = up.getCount();
            System.out.println("Count: " + count);
            // buscar existente
            boolean merged = false;
            for (int i = 0; i < newList.size(); i++) {
                UpgradeEntry e = newList.get(i);
                // Entries are matched by id; a match takes the new count, which is not added to
                // the old one.
                if (Objects.equals(e.id(), id)) {
                    // construir replacement y reemplazar en la lista
                    newList.set(i, new UpgradeEntry(e.id(), count));
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                newList.add(new UpgradeEntry(id, count));
            }
        }

        // construir nuevo componente inmutable y setearlo en main
        UpgradeComponent updated = new UpgradeComponent(Collections.unmodifiableList(newList));
        System.out.println(updated);
        main.set(t, updated);
    }

    /**
     * Devuelve copias de los upgrades aplicados en main (ItemStack por entry)
     */
    public static List<ItemStack> getAppliedUpgrades(ItemStack main) {
        if (main == null || main.isEmpty()) return Collections.emptyList();
        DataComponentType<UpgradeComponent> t = type();
        // obtener via el mapa de componentes
        Object raw = main.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return Collections.emptyList();

        List<ItemStack> result = new ArrayList<>(comp.upgrades().size());
        for (UpgradeEntry e : comp.upgrades()) {
            String id = e.id();
            // Counts below 1 are raised to 1 so every entry gives a non-empty stack.
            int count = Math.max(1, e.count());
            try {
                ResourceLocation rl = ResourceLocation.tryParse(id);
                Item item = ForgeRegistries.ITEMS.getValue(rl);
                // Entries whose id is unregistered or unparsable are skipped.
                if (item != null && ForgeRegistries.ITEMS.containsKey(rl)) {
                    ItemStack s = new ItemStack(item, count);
                    result.add(s);
                }
            } catch (Exception ignored) {}
        }
        return result;
    }

    /** Comprueba si el main ya tiene upgrade con id */
    public static boolean hasAppliedUpgrade(ItemStack main, String upgradeId) {
        if (main == null || main.isEmpty() || upgradeId == null) return false;
        DataComponentType<UpgradeComponent> t = type();
        if (!main.has(t)) return false;
        Object raw = main.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return false;
        // intenta usar findById; recorre la lista si falla
        try {
            return comp.findById(upgradeId).isPresent();
        } catch (NoSuchMethodError | RuntimeException ex) {
            // fallback: búsqueda manual por id
            for (UpgradeEntry e : comp.upgrades()) if (Objects.equals(e.id(), upgradeId)) return true;
            return false;
        }
    }

    /**
     * Remueve (o decrementa) la entrada del upgrade dado; devuelve true si se modificó.
     */
    public static boolean removeOrDecrementUpgrade(ItemStack stack, ItemStack upgrade, int amount) {
        if (stack == null || stack.isEmpty() || amount <= 0) return false;
        DataComponentType<UpgradeComponent> t = type();
        if (!stack.has(t)) return false;
        Object raw = stack.getComponents().get(t);
        if (!(raw instanceof UpgradeComponent comp)) return false;
        System.out.println("AAA"+comp);

        // copia mutable de la lista
        List<UpgradeEntry> entries = new ArrayList<>(comp.upgrades());

        // Only the entry of the given upgrade is touched: the loop returns on the first match.
        String upgradeId = String.valueOf(ForgeRegistries.ITEMS.getKey(upgrade.getItem()));
        for (int i = 0; i < entries.size(); i++) {
            UpgradeEntry e = entries.get(i);
            if (!Objects.equals(e.id(), upgradeId)) continue;
            // E.g. count 3 minus amount 1 keeps 2; minus 3 or more removes the entry.
            int remaining = e.count() - amount;
            if (remaining > 0) {
                entries.set(i, new UpgradeEntry(e.id(), remaining));
            } else {
                // eliminar entrada
                entries.remove(i);
            }

            // With no entries left the component is cleared rather than stored empty.
            if (entries.isEmpty()) {
                // sin entradas: eliminar el componente
                stack.set(t, null);
            } else {
                stack.set(t, new UpgradeComponent(Collections.unmodifiableList(entries)));
            }
            return true;
        }


        // Reached when the component holds no entry for the upgrade.
        return false;
    }
}
