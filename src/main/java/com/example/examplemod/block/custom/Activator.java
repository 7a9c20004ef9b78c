package com.example.examplemod.block.custom;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.ComparatorBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RepeaterBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Block that, while redstone-powered, uses every neighbouring block once per COOLDOWN_TICKS as if
 * the first player in the level clicked it with an empty off hand.
 */
public class Activator extends Block {
    // Cooldown (ticks). 20 ticks = 1 second.
    private static final int COOLDOWN_TICKS = 20;

    // Expose a boolean powered property (mirrors redstone input awareness)
    public static final BooleanProperty POWERED =
            BlockStateProperties.POWERED;

    public Activator(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state is unpowered so a newly placed block starts no tick loop until a neighbour
        // change reports a signal.
        this.registerDefaultState(this.getStateDefinition().any().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean isMoving) {
        // Scheduling ticks and writing state happen only on the server.
        if (level.isClientSide) return;

        // Update powered state when neighbors change
        boolean powered = level.hasNeighborSignal(pos);
        // Only a change in signal is acted on, so repeated neighbour updates while powered don't
        // stack extra scheduled ticks.
        if (powered != state.getValue(POWERED)) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(pos, state.setValue(POWERED, powered), 3);
            if (powered) {
                // When powered, schedule ticks to periodically activate neighbors
                level.scheduleTick(pos, this, COOLDOWN_TICKS);
            }
        }
        super.neighborChanged(state, level, pos, neighborBlock, orientation, isMoving);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // tick runs on a ServerLevel, so the client check below never returns.
        super.tick(state, level, pos, rand);
        if (level.isClientSide) return;

        // Only run if still powered by redstone
        boolean stillPowered = level.hasNeighborSignal(pos);
        // When the signal is gone the loop ends simply by not rescheduling; POWERED is cleared by
        // neighborChanged, not here.
        if (stillPowered) {
            activateNeighboursExcludingPowerSources(level, pos);
            // Schedule the next tick
            level.scheduleTick(pos, this, COOLDOWN_TICKS);
        }
    }

    private void activateNeighboursExcludingPowerSources(Level level, BlockPos pos) {
        // Do not run on client
        if (level.isClientSide) return;

        // No player available: cannot emulate; skip
        var players = level.players();
        // Interactions need a Player; with nobody in the level the pulse is skipped, though
        // ticking continues.
        if (players.isEmpty()) return;

        // Prepare a per-thread re-entrancy guard to avoid infinite loops from block interactions
        var guard = CURRENT_ACTIVATIONS.get();
        // Guards against a used neighbour causing this same position to activate again within the
        // same call.
        if (!guard.add(pos)) return; // already processing this block
        try {
            // Compute which neighbors directly power this block (those sides are considered "power sources")
            Set<Direction> poweringSides = new HashSet<>();
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = pos.relative(dir);
                // Asking for the signal in the opposite direction measures what the neighbour
                // emits toward this block.
                int signal = level.getSignal(neighborPos, dir.getOpposite());
                if (signal > 0) {
                    // If neighbor is outputting signal in that direction, consider it a power source
                    poweringSides.add(dir);
                }
            }

            // For all non-power-source sides, activate neighbors as if a player clicks them
            for (Direction dir : Direction.values()) {
                // Sides that feed power are never clicked, so the block does not toggle its own
                // source off.
                if (poweringSides.contains(dir)) continue;
                BlockPos targetPos = pos.relative(dir);
                // Avoid re-entrant loop
                if (guard.contains(targetPos)) continue;

                BlockState targetState = level.getBlockState(targetPos);
                if (targetState.isAir()) continue;

                // Always the first entry of the level's player list, so results depend on list
                // order.
                Player player = players.get(0); // Use the first player as the interaction source

                // Build a fake BlockHitResult against targetPos
                Vec3 hitVec = Vec3.atCenterOf(pos);
                // The hit location is this block's centre, with the face set to the direction from
                // here to the target.
                BlockHitResult hitResult = new BlockHitResult(hitVec, dir, targetPos, false);

                // Skip redstone components
                if (!isRedstoneComponent(targetState.getBlock())) {
                    // Simulate a click with an empty hand: the item step, then the empty-hand step as the game does
                    if (targetState.useItemOn(ItemStack.EMPTY, level, player, InteractionHand.OFF_HAND, hitResult) == InteractionResult.TRY_WITH_EMPTY_HAND) {
                        targetState.useWithoutItem(level, player, hitResult);
                    }
                }
            }
        } finally {
            // Removed in finally so an exception in a clicked block cannot leave this position
            // blocked for the thread.
            guard.remove(pos);
        }
    }

    /**
     * Redstone parts are skipped so the block cannot click levers or buttons and feed its own
     * power loop.
     */
    private boolean isRedstoneComponent(Block block) {
        // Matches redstone components (levers, buttons, comparators, repeaters, etc.)
        return block instanceof RedStoneWireBlock
                || block instanceof RepeaterBlock
                || block instanceof ComparatorBlock
                || block instanceof ButtonBlock
                || block instanceof LeverBlock
                || block instanceof ObserverBlock
                || block instanceof RedstoneTorchBlock;
    }

    /**
     * Per-thread set of positions currently being activated; entries live only for one call.
     */
    private static final ThreadLocal<Set<BlockPos>> CURRENT_ACTIVATIONS = ThreadLocal.withInitial(HashSet::new);
}
