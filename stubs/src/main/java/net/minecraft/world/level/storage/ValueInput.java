// Stand-in for Minecraft's ValueInput: reads back what a ValueOutput holds.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, List<Object>> lists;

    public ValueInput(ValueOutput saved) {
        this.lists = saved.lists;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        List<Object> list = lists.get(key);
        return list == null ? Optional.empty() : Optional.of(() -> (Iterator<T>) list.iterator());
    }

    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        return list(key, codec).orElse(Collections::emptyIterator);
    }

    public interface TypedInputList<T> extends Iterable<T> {
    }
}
