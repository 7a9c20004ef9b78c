package com.example.examplemod.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A single upgrade entry: id of the upgrade and a count.
 */
public record UpgradeEntry(String id, int count) {
    /**
     * Both fields are required when decoding, and count accepts any int including zero or
     * negatives.
     */
    public static final Codec<UpgradeEntry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(UpgradeEntry::id),
            Codec.INT.fieldOf("count").forGetter(UpgradeEntry::count)
    ).apply(instance, UpgradeEntry::new));
}
