/*
 * Records the upgrades applied to an item as an ordered list of id and count entries, with a codec
 * that stores them under the "upgrades" field. The with methods never change the current list;
 * each returns a new component wrapping an unmodifiable copy, while lookups run over the stored
 * list in order.
 */
package com.example.examplemod.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * UpgradeComponent holds a list of applied UpgradeEntry objects.
 *
 * It also exposes a Codec<UpgradeComponent>.
 */
public record UpgradeComponent(List<UpgradeEntry> upgrades) {

    /**
     * A single shared instance for an item with no upgrades.
     */
    public static final UpgradeComponent EMPTY = new UpgradeComponent(List.of());

    public static final Codec<UpgradeComponent> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.list(UpgradeEntry.CODEC).fieldOf("upgrades").forGetter(UpgradeComponent::upgrades)
            ).apply(instance, UpgradeComponent::new)
    );

    public boolean isEmpty() {
        return upgrades.isEmpty();
    }

    public UpgradeComponent withAdded(UpgradeEntry entry) {
        List<UpgradeEntry> copy = new ArrayList<>(upgrades);
        // A null entry throws, and entries with the same id are appended again rather than merged.
        copy.add(Objects.requireNonNull(entry));
        return new UpgradeComponent(Collections.unmodifiableList(copy));
    }

    public UpgradeComponent withRemovedIf(Predicate<UpgradeEntry> pred) {
        List<UpgradeEntry> copy = new ArrayList<>(upgrades);
        copy.removeIf(pred);
        return new UpgradeComponent(Collections.unmodifiableList(copy));
    }

    /**
     * Returns the first entry with the given id in list order, or empty if none matches.
     */
    public Optional<UpgradeEntry> findById(String id) {
        return upgrades.stream().filter(e -> e.id().equals(id)).findFirst();
    }
}
