// Stand-in for Minecraft's Monster: a plain hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
    public Monster(Level level) {
        super(level);
    }
}
