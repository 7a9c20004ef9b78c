// Stand-in for Minecraft's ValueOutput: saved lists held in memory, their codecs carried but not run.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValueOutput {
    final Map<String, List<Object>> lists = new HashMap<>();

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        lists.put(key, list);
        return list::add;
    }

    public interface TypedOutputList<T> {
        void add(T value);
    }
}
