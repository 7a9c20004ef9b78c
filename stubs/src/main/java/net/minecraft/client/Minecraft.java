// Stand-in for the Minecraft client: its user, sound manager and current screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    private final User user;
    private final SoundManager soundManager = new SoundManager();
    public Screen screen;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /**
     * Unlike Minecraft, this neither removes the old screen nor initialises the new one.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
