// Stand-in for Minecraft's Entity: a position in a level and a tick counter.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private final CompoundTag persistentData = new CompoundTag();
    public int tickCount;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /**
     * Only counts ticks, with none of Minecraft's base entity ticking.
     */
    public void tick() {
        tickCount++;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isSpectator() {
        return false;
    }
}
