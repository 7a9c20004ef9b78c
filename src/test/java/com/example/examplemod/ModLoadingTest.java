/*
 * Checks what loading the mod leaves behind: registry entries, config values, the creative tab's
 * order and a chat helper. The first test reads state from the shared launch. The second loads a
 * hand-written config, checks the clamped values and the rewritten file, then reloads the fresh
 * directory so the shared Config fields go back. The third sends chat to two recording players.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.event.Chat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class ModLoadingTest {
    static {
        // load() is empty; calling it runs TestGame's static initialiser, so the mod is launched
        // once however many test classes call it.
        TestGame.load();
    }

    @Test
    void loadingFillsRegistriesConfigAndTheTabInOrder() throws Exception {
        for (String id : List.of("clockblock", "activator", "upgrade_table", "example_block")) {
            assertTrue(ForgeRegistries.BLOCKS.containsKey(ResourceLocation.fromNamespaceAndPath("pasttobest", id)), id);
        }
        // An exact count: adding or removing any item fails here.
        assertEquals(9, ForgeRegistries.ITEMS.getKeys().size());
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(ResourceLocation.tryParse("pasttobest:clock_menu")));
        assertEquals(ResourceLocation.tryParse("pasttobest:clock"), ForgeRegistries.SOUND_EVENTS.getKey(com.example.examplemod.sound.ModSounds.CLOCK_BLOCK_IDLE.get()));
        // The shared launch used an empty temporary directory, so no edited file shaped these
        // values.
        assertEquals(3.0, Config.clockblock_radius);
        assertEquals(1000, Config.clockblock_click_cooldown);
        assertEquals(50, Config.portable_clockblock_ticks);
        List<String> tab = ExampleMod.EXAMPLE_TAB.get().getDisplayItems().stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).getPath()).toList();
        // Order counts: the tab must list the items in exactly this sequence.
        assertEquals(List.of("clockblock", "upgrade_radius", "upgrade_ticks", "upgrade_cooldown", "upgrade_mobs",
                "activator", "portable_clockblock", "upgrade_table", "example_block"), tab);
    }

    @Test
    void outOfRangeConfigValuesLoadClamped(@TempDir Path edited, @TempDir Path fresh) throws Exception {
        var context = Launcher.launch("Dev", fresh);
        Path file = edited.resolve("config/pasttobest-common.toml");
        Files.createDirectories(file.getParent());
        // -5 is under the cooldown's range, 3 is inside the stack limit's, 99.0 is over the
        // radius's, and the mob spawn cooldown is left out.
        Files.writeString(file, "clockblock_click_cooldown = -5\nmax_upgrade_ticks_stack_clockblock = 3\nclockblock_default_radius = 99.0\n");
        try {
            Launcher.loadConfigs(context, edited);
            // -5 loads as 0, 99.0 as 15.0, the absent key keeps 10000, and the clamped cooldown is
            // written back to the file.
            assertEquals(0, Config.clockblock_click_cooldown);
            assertEquals(3, Config.max_upgrade_ticks_stack_clockblock);
            assertEquals(15.0, Config.clockblock_radius);
            assertEquals(10000, Config.clockblock_mob_upgrade_spawn_cooldown);
            assertTrue(Files.readString(file).contains("clockblock_click_cooldown = 0"));
        } finally {
            // Config fields are static and shared with the other tests, so the fresh directory is
            // reloaded even when an assertion fails.
            Launcher.loadConfigs(context, fresh);
        }
    }

    @Test
    void chatReachesEveryPlayer() {
        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer();
        List<String> received = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each anonymous player records the text of every system message instead of sending
            // it.
            server.getPlayerList().getPlayers().add(new ServerPlayer(level) {
                @Override
                public void sendSystemMessage(Component message, boolean overlay) {
                    received.add(message.getString());
                }
            });
        }
        Chat.sendMessageToAllPlayers(server, "tick tock");
        // One copy per player, so a missed or doubled send fails.
        assertEquals(List.of("tick tock", "tick tock"), received);
    }
}
