// Stand-in for Minecraft's Screen; shiftKeyDown is the stand-in's keyboard state.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static boolean shiftKeyDown;
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public static boolean hasShiftDown() {
        return shiftKeyDown;
    }

    /**
     * Abstract here; Minecraft's Screen gives render a body.
     */
    public abstract void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
