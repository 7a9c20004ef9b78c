/*
 * Registers block entity types under the "pasttobest" namespace with a Forge deferred register,
 * each pairing an entity constructor with the single block allowed to host it. Types are built
 * lazily inside suppliers that read blocks from ModBlocks, so block registration has to complete
 * first.
 */
package com.example.examplemod.block.entity;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.block.entity.custom.UpgradeTableEntity;

import java.util.Set;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pasttobest");

    /**
     * Registered as "clockblock", the same name as its block, with CLOCK_BLOCK as its only valid
     * block.
     */
    public static final RegistryObject<BlockEntityType<ClockBlockEntity>> CLOCKBLOCK_BE =
            BLOCK_ENTITIES.register("clockblock", () -> {
                BlockEntityType.BlockEntitySupplier<ClockBlockEntity> supplier =
                        (pos, state) -> new ClockBlockEntity(pos, state);
                // ModBlocks.CLOCK_BLOCK.get() is called inside the supplier, so blocks must be
                // registered before block entity types are built.
                return new BlockEntityType<>(supplier, Set.of(ModBlocks.CLOCK_BLOCK.get()));
            });

    public static final RegistryObject<BlockEntityType<UpgradeTableEntity>> UPGRADE_TABLE_BE =
            BLOCK_ENTITIES.register("upgrade_table", () -> {
                BlockEntityType.BlockEntitySupplier<UpgradeTableEntity> supplier =
                        (pos, state) -> new UpgradeTableEntity(pos, state);
                // The same ordering rule as the clock type applies because UPGRADE_TABLE.get() is
                // read here, and the one-block set ties this type to the upgrade table alone.
                return new BlockEntityType<>(supplier, Set.of(ModBlocks.UPGRADE_TABLE.get()));
            });


}
