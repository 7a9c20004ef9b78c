// Stand-in for Forge's RegisterEvent: fired once per registry, in the game's order.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Carries only the key, without Forge's register method for adding entries.
 */
public class RegisterEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    public static EventBus<RegisterEvent> getBus(BusGroup busGroup) {
        return EventBus.create(busGroup, RegisterEvent.class);
    }
}
