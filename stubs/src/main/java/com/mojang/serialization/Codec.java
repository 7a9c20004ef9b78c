// Stand-in for DataFixerUpper's Codec: carried by the game's types, never run.
package com.mojang.serialization;

import java.util.List;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {};
    Codec<Integer> INT = new Codec<>() {};

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {};
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>();
    }
}
