package com.example.examplemod;

import com.example.examplemod.block.ModBlocks;
import com.example.examplemod.block.entity.ModBlockEntities;
import com.example.examplemod.data.ModDataComponentTypes;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.menu.ModMenuTypes;
import com.example.examplemod.menu.custom.ClockScreen;
import com.example.examplemod.menu.custom.UpgradeTableScreen;
import com.example.examplemod.sound.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(ExampleMod.MODID)
public final class ExampleMod
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "pasttobest";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Named after the mod id, while LOGGER above takes its name from this class.
     */
    public static final Logger LOGGER_MAIN = LoggerFactory.getLogger(MODID);

    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "pasttobest" namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Creates a new Block with the id "pasttobest:example_block", combining the namespace and path
    public static final RegistryObject<Block> EXAMPLE_BLOCK = ModBlocks.BLOCKS.register("example_block", () -> new Block(BlockBehaviour.Properties.of().setId(ModBlocks.BLOCKS.key("example_block"))));

    // Creates a creative tab with the id "pasttobest:example_tab" for the mod's items, that is placed after the combat tab
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> ModItems.EXAMPLE_ITEM.get().getDefaultInstance())
            .title(Component.translatable("creativetab.pasttobest.pasttobest_items"))
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here.
                output.accept(ModItems.CLOCK_BLOCK_ITEM.get());

                output.accept(ModItems.UPGRADE_RADIUS.get());
                output.accept(ModItems.UPGRADE_TICKS.get());

                output.accept(ModItems.UPGRADE_COOLDOWN.get());
                output.accept(ModItems.UPGRADE_MOBS.get());

                output.accept(ModItems.ACTIVATOR_BLOCK_ITEM.get());

                output.accept(ModItems.PORTABLE_CLOCK_BLOCK.get());

                output.accept(ModItems.UPGRADE_TABLE_BLOCK_ITEM.get());

                output.accept(ModItems.EXAMPLE_ITEM.get());
            }).build());

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    public ExampleMod(FMLJavaModLoadingContext context)
    {

        // Every registry and listener below attaches to this group, so it must be set up in the
        // constructor, before the registry events fire.
        BusGroup busGroup = context.getModBusGroup();

        // Only the method reference is registered here; commonSetup runs later, after registration
        // is done.
        FMLCommonSetupEvent.getBus(busGroup).addListener(this::commonSetup);


        // Register the Deferred Register to the mod event bus so blocks get registered
        ModBlocks.BLOCKS.register(busGroup);
        // Register the Deferred Register to the mod event bus so items get registered
        ModItems.ITEMS.register(busGroup);
        // Register the Deferred Register to the mod event bus so tabs get registered
        CREATIVE_MODE_TABS.register(busGroup);

        // Block entities, menus, sounds and data components each have their own deferred register,
        // and each is attached in the same way as blocks and items.
        ModBlockEntities.BLOCK_ENTITIES.register(busGroup);
        ModMenuTypes.MENUS.register(busGroup);
        ModSounds.SOUNDS.register(busGroup);
        ModDataComponentTypes.DATA_COMPONENT_TYPES.register(busGroup);

        // Listener for vanilla tab contents; it is empty for now, since the mod's own items are
        // placed by displayItems above.
        BuildCreativeModeTabContentsEvent.getBus(busGroup).addListener(ExampleMod::addCreative);

        // Register our mod's config spec so that Forge can create and load the config file for us
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");
    }
    /**
     * Does nothing for now; no items are added to vanilla tabs.
     */
    private static void addCreative(BuildCreativeModeTabContentsEvent event)
    {

    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MODID, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * ClientModEvents is subscribed only for Dist.CLIENT, so code in this method may use
         * client-only classes such as Minecraft.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            // Some client setup code
            LOGGER.info("HELLO FROM CLIENT SETUP");
            // Writes the logged-in player's name to the log every time the client starts.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());

            // Links each menu type to the screen that opens for it; a menu with no entry here has no
            // screen to show. MenuScreens is a client class, so this runs in client setup only.
            MenuScreens.register(
                    ModMenuTypes.CLOCK_MENU.get(),
                    (menu, inv, title) -> new ClockScreen(menu, inv, title)
            );

            MenuScreens.register(
                    ModMenuTypes.UPGRADE_TABLE_MENU.get(),
                    (menu, inv, title) -> new UpgradeTableScreen(menu, inv, title)
            );
        }
    }
}
