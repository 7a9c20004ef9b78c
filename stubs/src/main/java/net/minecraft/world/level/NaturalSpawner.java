// Stand-in for Minecraft's NaturalSpawner: one plain monster at the position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;

public final class NaturalSpawner {
    /**
     * Ignores the category and spawn rules and always adds one Monster centred on the block,
     * unlike Minecraft.
     */
    public static void spawnCategoryForPosition(MobCategory category, ServerLevel level, BlockPos pos) {
        Monster monster = new Monster(level);
        monster.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(monster);
    }
}
