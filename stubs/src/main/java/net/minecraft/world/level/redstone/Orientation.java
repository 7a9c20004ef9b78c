// Stand-in for Minecraft's redstone Orientation; the stand-in sends none.
package net.minecraft.world.level.redstone;

public final class Orientation {
}
