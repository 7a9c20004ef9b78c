/*
 * Tests the Activator block in a TestGame level with one neighbour on each of three sides: a
 * counting door to the east, a counting lever to the north and a powering door to the west. The
 * first test expects the east door to be used on a twenty-tick rhythm while the other two
 * neighbours are never used, and expects use to stop once power is removed. The second test
 * expects nothing to happen when no player is in the level.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.custom.Activator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class ActivatorTest {
    static {
        // TestGame must load before any registry object such as ACTIVATOR_BLOCK is read.
        TestGame.load();
    }

    /**
     * Replaces the lever's click behaviour with a plain counter, so the test can check that the
     * Activator never uses it.
     */
    private static class Lever extends LeverBlock {
        int uses;

        Lever() {
            super(BlockBehaviour.Properties.of());
        }

        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
            uses++;
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * Each call is one full level tick; the supplier lets every tick run.
     */
    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick(() -> true);
    }

    /**
     * Placing with flag 3 sends block updates, so the west neighbour's power reaches the Activator
     * as soon as it is placed.
     */
    private static TestGame.Door[] activatorWithNeighbours(ServerLevel level, BlockPos pos, Lever lever) {
        TestGame.Door door = new TestGame.Door(0);
        TestGame.Door power = new TestGame.Door(15);
        level.setBlock(pos, ModBlocks.ACTIVATOR_BLOCK.get().defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.EAST), door.defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.NORTH), lever.defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.WEST), power.defaultBlockState(), 3);
        return new TestGame.Door[] {door, power};
    }

    @Test
    void poweredActivatorUsesItsNeighboursEveryTwentyTicks() {
        ServerLevel level = new ServerLevel();
        TestGame.player(level);
        BlockPos pos = new BlockPos(0, 5, 0);
        Lever lever = new Lever();
        TestGame.Door[] doorAndPower = activatorWithNeighbours(level, pos, lever);
        assertTrue(level.getBlockState(pos).getValue(Activator.POWERED));

        // After 19 ticks nothing is used yet. After 21 more, 40 in all, the door has been used
        // twice, at every twentieth tick.
        tick(level, 19);
        assertEquals(0, doorAndPower[0].uses);
        tick(level, 21);
        assertEquals(2, doorAndPower[0].uses);
        // The powering door and the lever stay untouched, so only the east side is used.
        assertEquals(0, doorAndPower[1].uses);
        assertEquals(0, lever.uses);

        // Removing the west neighbour clears POWERED at once, and 40 more ticks add no uses.
        level.setBlock(pos.relative(Direction.WEST), Blocks.AIR.defaultBlockState(), 3);
        assertFalse(level.getBlockState(pos).getValue(Activator.POWERED));
        tick(level, 40);
        assertEquals(2, doorAndPower[0].uses);
    }

    @Test
    void activatorDoesNothingWithNoPlayerInTheLevel() {
        ServerLevel level = new ServerLevel();
        TestGame.Door[] doorAndPower = activatorWithNeighbours(level, new BlockPos(0, 5, 0), new Lever());
        tick(level, 40);
        assertEquals(0, doorAndPower[0].uses);
    }
}
