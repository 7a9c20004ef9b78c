// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public void putLong(String key, long value) {
        tags.put(key, value);
    }

    /**
     * Only longs read back; Minecraft converts any number.
     */
    public Optional<Long> getLong(String key) {
        return tags.get(key) instanceof Long value ? Optional.of(value) : Optional.empty();
    }
}
