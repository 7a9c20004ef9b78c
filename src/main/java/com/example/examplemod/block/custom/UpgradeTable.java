/*
 * Defines a block that owns an UpgradeTableEntity, opens that entity's menu when used with an
 * empty hand, and spills the entity's stored items into the world when the block is broken by a
 * player or destroyed. Both removal paths share one drop routine, which empties each slot as it
 * drops it, so a second pass over the same entity finds nothing left.
 */
package com.example.examplemod.block.custom;

import com.example.examplemod.api.UpgradeTableItemHandler;
import com.example.examplemod.block.entity.custom.UpgradeTableEntity;
import com.example.examplemod.item.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class UpgradeTable extends BaseEntityBlock
{
    public UpgradeTable(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * simpleCodec rebuilds the block from its properties alone, which fits because the constructor
     * takes nothing else.
     */
    public static final MapCodec<UpgradeTable> CODEC = simpleCodec(UpgradeTable::new);

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed table gets its own entity, whose item handler is what
        // dropBlockEntityContents reads.
        return new UpgradeTableEntity(pos, state);
    }

    // Open the GUI when right-clicked
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client reports the click as handled without opening anything, and only the server
        // opens the menu.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof UpgradeTableEntity upgradetableEntity) {
            if (player instanceof ServerPlayer serverPlayer) {
                // The entity acts as the menu constructor, and the position is sent with the open
                // request so the client menu can find the same table.
                serverPlayer.openMenu(new SimpleMenuProvider(upgradetableEntity, Component.literal("Upgrades Table")), pos);
                return InteractionResult.CONSUME;
            }
            // A player that is not a server player, or a missing or different block entity at pos,
            // lets the interaction pass on.
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    // Override onDestroyedByPlayer to drop contents
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid){
        // Contents are dropped before calling super, while the block entity is still present at
        // pos.
        if (!level.isClientSide) {
            BlockEntity be = level.getBlockEntity(pos);
            if (be instanceof UpgradeTableEntity upgradetableEntity) {
                dropBlockEntityContents(level, pos, upgradetableEntity);
            }
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    // Also drop contents on destroy
    @Override
    public void destroy(LevelAccessor world, BlockPos pos, BlockState state) {
        // destroy receives a LevelAccessor, so dropping only happens when it is a full Level on
        // the server side.
        if (world instanceof Level level) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof UpgradeTableEntity upgradetableEntity) {
                    dropBlockEntityContents(level, pos, upgradetableEntity);
                }
            }
        }
        super.destroy(world, pos, state);
    }

    // Drop all items from the block entity; portable clocks drop as a fresh stack
    private void dropBlockEntityContents(Level level, BlockPos pos, UpgradeTableEntity be) {
        UpgradeTableItemHandler handler = be.handler;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                ItemStack drop = stack.copy();
                // A portable clock is replaced by a new stack of that item with count 1 and no
                // copied data, so a slot holding 3 portable clocks drops just 1.
                if (drop.getItem() == ModItems.PORTABLE_CLOCK_BLOCK.get()) {
                    drop = new ItemStack(ModItems.PORTABLE_CLOCK_BLOCK.get());
                }
                Block.popResource(level, pos, drop);
                // Emptying the slot after dropping keeps a later call from dropping the same stack
                // again.
                handler.setStackInSlot(i, ItemStack.EMPTY);
            }
        }
        // Marks the entity changed so the emptied slots get saved.
        be.setChanged();
    }
}
