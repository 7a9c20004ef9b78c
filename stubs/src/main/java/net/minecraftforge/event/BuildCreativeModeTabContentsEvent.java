// Stand-in for Forge's BuildCreativeModeTabContentsEvent; the stand-in fills no vanilla tabs, so it never fires.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class BuildCreativeModeTabContentsEvent {
    public static EventBus<BuildCreativeModeTabContentsEvent> getBus(BusGroup busGroup) {
        return EventBus.create(busGroup, BuildCreativeModeTabContentsEvent.class);
    }
}
