/*
 * Wraps a plain string as a literal component and broadcasts it to every online player as a system
 * chat message, not an action-bar overlay.
 */
package com.example.examplemod.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Chat {
	public static void sendMessageToAllPlayers(MinecraftServer server, String message) {
		Component chatMessage = Component.literal(message);
		server.getPlayerList().broadcastSystemMessage(chatMessage, false);
	}
}
