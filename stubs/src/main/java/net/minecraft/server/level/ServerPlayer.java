// Stand-in for Minecraft's ServerPlayer; opening a menu also does the client's part (its menu copy and screen).
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        // Replaces any open menu without closing it, while Minecraft closes the previous menu
        // first.
        containerMenu = menu;
        FriendlyByteBuf data = new FriendlyByteBuf().writeBlockPos(pos);
        MenuScreens.create(menu.getType(), Minecraft.getInstance(), containerCounter, provider.getDisplayName(), getInventory(), data);
        return OptionalInt.of(containerCounter);
    }

    // Sent to the player's client, which the stand-in does not have
    public void sendSystemMessage(Component message, boolean overlay) {
    }
}
