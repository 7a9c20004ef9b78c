package com.example.examplemod.sound;

import com.example.examplemod.ExampleMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events; "clock" is the id the Portable Block of Clock stops when another block is clicked.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ExampleMod.MODID);

    /**
     * The registry name and the sound location are both "clock". A variable-range event's hearing
     * distance grows with its volume.
     */
    public static final RegistryObject<SoundEvent> CLOCK_BLOCK_IDLE = SOUNDS.register("clock",
            () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(ExampleMod.MODID, "clock")));
}
