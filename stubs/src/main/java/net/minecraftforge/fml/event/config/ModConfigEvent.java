// Stand-in for Forge's ModConfigEvent: a config was loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent {
    /**
     * The config is dropped, whereas Forge's event keeps it and hands it back from getConfig.
     */
    public ModConfigEvent(ModConfig config) {
    }
}
