/*
 * Registers the mod's blocks through a Forge deferred register under the "pasttobest" namespace,
 * so each block is only built when its supplier runs during registration rather than when the
 * class loads. Each entry pairs a registry name with block properties whose id comes from that
 * same name.
 */
package com.example.examplemod.block;

import com.example.examplemod.block.custom.Activator;
import com.example.examplemod.block.custom.ClockBlock;
import com.example.examplemod.block.custom.UpgradeTable;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "pasttobest");

    /**
     * setId uses BLOCKS.key with the same string passed to register, so the properties carry the
     * id the block is registered under.
     */
    public static final RegistryObject<Block> CLOCK_BLOCK = BLOCKS.register("clockblock", () ->
            new ClockBlock(BlockBehaviour.Properties.of().setId(BLOCKS.key("clockblock")).strength(3f).requiresCorrectToolForDrops()
                    .sound(SoundType.IRON)));

    public static final RegistryObject<Block> ACTIVATOR_BLOCK = BLOCKS.register("activator", () ->
            new Activator(BlockBehaviour.Properties.of().setId(BLOCKS.key("activator")).strength(2F).requiresCorrectToolForDrops()
            .sound(SoundType.DRIPSTONE_BLOCK)));

    /**
     * This entry has no requiresCorrectToolForDrops, so the table drops its item when broken by
     * hand, and strength 1 makes it the quickest of the three blocks to break.
     */
    public static final RegistryObject<Block> UPGRADE_TABLE = BLOCKS.register("upgrade_table", () ->
            new UpgradeTable(BlockBehaviour.Properties.of().setId(BLOCKS.key("upgrade_table")).strength(1F)
                    .sound(SoundType.WOOD)));

}
