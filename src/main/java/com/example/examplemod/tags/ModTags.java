/*
 * Holds item tag keys under the mod id. The tests use them to tell upgrades for the placed clock
 * apart from upgrades for the portable clock.
 */
package com.example.examplemod.tags;

import com.example.examplemod.ExampleMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tags of the mod; their members are listed in data/pasttobest/tags/item/.
 */
public class ModTags {
    public static class Items {
        public static final TagKey<Item> CLOCKBLOCK_UPGRADES = tag("clockblock_upgrades");
        public static final TagKey<Item> PORTABLE_CLOCKBLOCK_UPGRADES = tag("portable_clockblock_upgrades");
        public static final TagKey<Item> UPGRADE_ITEMS = tag("upgrade_items");

        /**
         * Creates a key only; which items are in the tag is decided by the data files, not by this
         * code.
         */
        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, name));
        }
    }
}
