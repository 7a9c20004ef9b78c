// Stand-in for Forge's FMLJavaModLoadingContext: the mod's bus group and its registered configs.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final String modId;
    private final BusGroup modBusGroup;
    private final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modBusGroup = BusGroup.create(modId);
    }

    public BusGroup getModBusGroup() {
        return modBusGroup;
    }

    /**
     * Only lists the config; Launcher.loadConfigs reads its file, the part Forge's config tracker
     * does.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
