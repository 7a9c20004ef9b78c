// Stand-in for Minecraft's ItemCooldowns, counted in the level's game ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

public class ItemCooldowns {
    /**
     * Keyed by item, whereas Minecraft keys cooldowns by cooldown group.
     */
    private final Map<Item, Long> endTicks = new HashMap<>();
    private final LongSupplier gameTime;

    public ItemCooldowns(LongSupplier gameTime) {
        this.gameTime = gameTime;
    }

    public boolean isOnCooldown(ItemStack stack) {
        return endTicks.getOrDefault(stack.getItem(), 0L) > gameTime.getAsLong();
    }

    public void addCooldown(ItemStack stack, int ticks) {
        endTicks.put(stack.getItem(), gameTime.getAsLong() + ticks);
    }
}
