/*
 * Defines the block that owns a ClockBlockEntity and drives it. On the server a ticker calls the
 * entity's tick every game tick. A right-click opens the entity's menu, limited by a millisecond
 * cooldown kept on the entity. Breaking by a player pops each upgrade stack out of the entity's
 * handler before the normal break. The two static helpers do the speed-up itself, and
 * ClockBlockEntity.tick calls them for each matching block and entity.
 */
package com.example.examplemod.block.custom;

import com.example.examplemod.Config;
import com.example.examplemod.api.ClockBlockItemHandler;
import com.example.examplemod.block.entity.ModBlockEntities;
import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Block of Clock: its block entity speeds up time around it; right-click opens its upgrade slots.
 */
public class ClockBlock extends BaseEntityBlock
{
    /**
     * Built from the constructor, so the block is rebuilt from its properties alone; codec()
     * returns this instance.
     */
    public static final MapCodec<ClockBlock> CODEC = simpleCodec(ClockBlock::new);

    public ClockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ClockBlockEntity(pos, state);
    }

    // The clock works on the server only
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // On the client no ticker is made. On the server the helper gives a ticker only when the
        // requested type is CLOCKBLOCK_BE, and it forwards each game tick to
        // ClockBlockEntity.tick.
        return level.isClientSide ? null : createTickerHelper(type, ModBlockEntities.CLOCKBLOCK_BE.get(), (lvl, pos, st, clock) -> clock.tick());
    }

    // Opens the GUI at most once per clockblock_click_cooldown ms for this block
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client only reports success; the menu is opened by the server branch below.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (level.getBlockEntity(pos) instanceof ClockBlockEntity clock && player instanceof ServerPlayer serverPlayer) {
            long now = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click opens the menu. Example with a 500 ms
            // cooldown: clicks at t and t+300 open once. The second click still returns CONSUME,
            // so it is not passed on to anything else.
            if (now - clock.lastClickTime >= Config.clockblock_click_cooldown) {
                clock.lastClickTime = now;
                serverPlayer.openMenu(clock, pos);
            }
            return InteractionResult.CONSUME;
        }
        // Reached when the entity at pos is not a clock or the player is not a ServerPlayer.
        return InteractionResult.PASS;
    }

    // Drops the upgrades when a player breaks the block
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof ClockBlockEntity clock) {
            ClockBlockItemHandler handler = clock.handler;
            // Each non-empty slot is dropped as a copy and then set to EMPTY, so the drop is its
            // own stack and the handler no longer holds it when super removes the block.
            for (int i = 0; i < handler.getSlots(); i++) {
                if (!handler.getStackInSlot(i).isEmpty()) {
                    Block.popResource(level, pos, handler.getStackInSlot(i).copy());
                    handler.setStackInSlot(i, ItemStack.EMPTY);
                }
            }
        }
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    /**
     * Gives the block at pos up to bonusTicks random ticks, stopping once it no longer ticks
     * randomly (a crop that has grown into something else, say).
     */
    public static void accelerateBlock(Level level, int bonusTicks, BlockPos pos, BlockState state) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // The state is read again after every random tick because the tick can replace the block.
        // The loop stops as soon as the new state does not tick randomly, so a passed state that
        // never ticked gets no ticks.
        for (int i = 0; i < bonusTicks && state.isRandomlyTicking(); i++) {
            state.randomTick(serverLevel, pos, serverLevel.random);
            state = serverLevel.getBlockState(pos);
        }
    }

    /**
     * Runs the entity's own tick that many times within one game tick; zero or a negative count
     * does nothing. There is no side check here; ClockBlockEntity.tick calls it only with a
     * ServerLevel.
     */
    public static void accelerateEntity(LivingEntity entity, int ticks) {
        for (int i = 0; i < ticks; i++) {
            entity.tick();
        }
    }
}
