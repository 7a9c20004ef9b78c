// Stand-in for Minecraft's ServerLevel: a tick advances the game time, runs due scheduled ticks and block entity tickers.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Only advances game time, runs due block ticks and ticks block entities. Unlike Minecraft,
     * entities, weather and chunks are not ticked, and hasTimeLeft is ignored.
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.dueTime() <= gameTime).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick scheduled : due) {
            BlockState state = getBlockState(scheduled.pos());
            if (state.getBlock() == scheduled.block()) state.tick(this, scheduled.pos(), random);
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            tickBlockEntity(blockEntity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = blockEntity.getBlockState();
        if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }
}
