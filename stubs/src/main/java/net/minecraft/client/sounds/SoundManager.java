// Stand-in for Minecraft's sound manager: no sound is played, so there is nothing to stop.
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public void stop(ResourceLocation id, SoundSource source) {
    }
}
