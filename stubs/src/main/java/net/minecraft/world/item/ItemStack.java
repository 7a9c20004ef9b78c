// Stand-in for Minecraft's ItemStack: an item, a count and data components; item tags are read from their data files.
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {};
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private static final Map<TagKey<Item>, Set<String>> TAG_MEMBERS = new ConcurrentHashMap<>();

    private final Item item;
    private int count;
    /**
     * Holds only the components set on this stack. Minecraft also supplies the item's default
     * components, so get here gives null for those.
     */
    private final DataComponentMap components;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.asItem(), count, new DataComponentMap());
    }

    private ItemStack(Item item, int count, DataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getDefaultMaxStackSize();
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    /**
     * Reads the tag's JSON file from the classpath once and caches its entries, instead of using
     * Minecraft's loaded tags. Entries naming other tags with # never match an item key, so nested
     * tags are not followed. A missing file gives an empty set, so the answer is false.
     */
    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && TAG_MEMBERS.computeIfAbsent(tag, ItemStack::readTag)
                .contains(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    }

    private static Set<String> readTag(TagKey<Item> tag) {
        String file = "data/" + tag.location().getNamespace() + "/tags/item/" + tag.location().getPath() + ".json";
        try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(file)) {
            Set<String> members = new HashSet<>();
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonArray("values").forEach(value -> members.add(value.getAsString()));
            }
            return members;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public DataComponentMap getComponents() {
        return components;
    }

    public <T> T get(DataComponentType<? extends T> type) {
        return components.get(type);
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        return components.set(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        return components.has(type);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
    }
}
