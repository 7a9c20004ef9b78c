package com.example.examplemod.data;

import com.example.examplemod.ExampleMod;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Data component types of the mod; the upgrades written onto a Portable Block of Clock are saved
 * with the item.
 */
public class ModDataComponentTypes {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, ExampleMod.MODID);

    /**
     * Persistent, so the component is saved with the stack through UpgradeComponent.CODEC under
     * the id "upgrades".
     */
    public static final RegistryObject<DataComponentType<UpgradeComponent>> UPGRADE_COMPONENT =
            DATA_COMPONENT_TYPES.register("upgrades", () -> DataComponentType.<UpgradeComponent>builder()
                    .persistent(UpgradeComponent.CODEC).build());
}
