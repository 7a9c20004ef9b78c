// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Skips Minecraft's game mode and event checks and never calls playerDestroy, so no loot
     * drops.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        boolean removed = state.getBlock().onDestroyedByPlayer(state, level, pos, player, true, level.getFluidState(pos));
        if (removed) state.getBlock().destroy(level, pos, state);
        return removed;
    }
}
