// Stand-in for the game's launcher and Forge's mod loader: finds the mod by its annotations, loads it and runs its start-up.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Launcher {
    /**
     * Only these seven registries get a RegisterEvent here, where Forge fires one for every
     * registry.
     */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRATION_ORDER = List.of(Registries.DATA_COMPONENT_TYPE,
            Registries.SOUND_EVENT, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.CREATIVE_MODE_TAB);
    private static FMLJavaModLoadingContext context;

    public static void main(String[] args) throws Exception {
        List<String> arguments = Arrays.asList(args);
        int user = arguments.indexOf("--username"), dir = arguments.indexOf("--gameDir");
        launch(user < 0 ? "Dev" : args[user + 1], Path.of(dir < 0 ? "run" : args[dir + 1]));
        for (ResourceKey<? extends Registry<?>> key : REGISTRATION_ORDER) {
            System.out.println(key.location().getPath() + ": " + registry(key).getKeys());
        }
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.CREATIVE_MODE_TAB);
        for (ResourceLocation id : tabs.getKeys()) {
            System.out.println(id + " items: " + tabs.getValue(id).getDisplayItems().stream()
                    .map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem())).toList());
        }
    }

    // Loads the mod once per JVM; later calls answer the same context
    public static synchronized FMLJavaModLoadingContext launch(String username, Path gameDir) throws Exception {
        if (context != null) return context;
        new Minecraft(new User(username));
        List<Class<?>> classes = modClasses();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class beside META-INF/mods.toml"));
        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext(modId);
        BusGroup bus = ctx.getModBusGroup();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber whose modid is left at its empty default is skipped here, whereas
            // Forge's loader fills in the id of the only mod in the file.
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                    // The subscriber's bus() value is ignored and every listener goes on the mod
                    // bus group, where Forge sends FORGE-bus listeners to its game-wide event bus.
                    subscribe(bus, method);
                }
            }
        }
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx);
        for (ResourceKey<? extends Registry<?>> key : REGISTRATION_ORDER) {
            RegisterEvent.getBus(bus).post(new RegisterEvent(key));
        }
        loadConfigs(ctx, gameDir);
        FMLCommonSetupEvent.getBus(bus).post(new FMLCommonSetupEvent());
        FMLClientSetupEvent.getBus(bus).post(new FMLClientSetupEvent());
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.of(Registries.CREATIVE_MODE_TAB);
        for (ResourceLocation id : tabs.getKeys()) {
            tabs.getValue(id).buildContents(new CreativeModeTab.ItemDisplayParameters());
        }
        context = ctx;
        return ctx;
    }

    // Reads <gameDir>/config/<file> of each registered config (defaults written when missing, values clamped) and fires ModConfigEvent
    public static void loadConfigs(FMLJavaModLoadingContext ctx, Path gameDir) throws Exception {
        for (ModConfig config : ctx.getConfigs()) {
            // Every config type, SERVER included, is read from <gameDir>/config, whereas Forge
            // loads SERVER configs per world from its serverconfig folder.
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            Files.createDirectories(file.getParent());
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            data.load();
            if (config.getSpec().correct(data) > 0) data.save();
            data.close();
            config.getSpec().setConfig(data);
            EventBus.create(ctx.getModBusGroup(), ModConfigEvent.class).post(new ModConfigEvent(config));
        }
    }

    // Every class in the classpath entry that holds META-INF/mods.toml, loaded without running it
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    @SuppressWarnings("unchecked")
    private static ForgeRegistry<Object> registry(ResourceKey<? extends Registry<?>> key) {
        return ForgeRegistry.of((ResourceKey<Registry<Object>>) key);
    }

    private static <T> void subscribe(BusGroup bus, Method method) {
        @SuppressWarnings("unchecked")
        Class<T> eventType = (Class<T>) method.getParameterTypes()[0];
        method.setAccessible(true);
        EventBus.create(bus, eventType).addListener(event -> {
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Listener " + method + " failed", e);
            }
        });
    }
}
