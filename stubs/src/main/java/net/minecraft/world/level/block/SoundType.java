// Stand-in for Minecraft's SoundType: names only, no sound is played.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType IRON = new SoundType();
    public static final SoundType DRIPSTONE_BLOCK = new SoundType();
    public static final SoundType WOOD = new SoundType();
}
