/*
 * Defines the mod's common config entries with Forge's config builder, each with a key, default
 * and allowed range. The resulting spec is what gets registered for Forge to create and load the
 * file. Whenever a config event arrives, onLoad copies every entry into a plain public static
 * field so other code can read the values directly without calling get(). Until that first event,
 * those fields hold Java's zero defaults rather than the configured defaults.
 */
package com.example.examplemod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

// Common config of the mod; the values are copied into the static fields whenever the config is loaded
@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Stored as a double, so fractional radii such as 2.5 are allowed; Forge checks the file value
     * against the 1.0 to 15.0 range.
     */
    private static final ForgeConfigSpec.DoubleValue CLOCKBLOCK_DEFAULT_RADIUS = BUILDER.comment("A default radius for ticking blocks")
            .defineInRange("clockblock_default_radius", 3.0, 1.0, 15.0);

    private static final ForgeConfigSpec.IntValue CLOCKBLOCK_DEFAULT_BONUSTICKS = BUILDER.comment("A default bonus ticks (how quickly the blocks are ticking in the radius)")
            .defineInRange("clockblock_default_bonus_ticks", 15, 0, 4096);

    /**
     * Unlike the portable cooldown below, this and the other LongValue cooldowns are in
     * milliseconds, so the default 100 is a tenth of a second.
     */
    private static final ForgeConfigSpec.LongValue CLOCKBLOCK_DEFAULT_ACCELERATE_ENTITIES_COOLDOWN = BUILDER.comment("A default cooldown in ms for next accelerate entity ticks")
            .defineInRange("clockblock_default_accelerate_entities_cooldown", 100, 0, Long.MAX_VALUE);

    private static final ForgeConfigSpec.IntValue PORTABLE_CLOCKBLOCK_DEFAULT_BONUSTICKS = BUILDER.comment("A default bonus ticks when click the block")
            .defineInRange("portable_clockblock_default_bonus_ticks", 50, 0, 4096);

    /**
     * Measured in game ticks, not milliseconds: the default 20 is one second at the standard 20
     * ticks per second.
     */
    private static final ForgeConfigSpec.IntValue PORTABLE_CLOCKBLOCK_DEFAULT_COOLDOWN = BUILDER.comment("A default cooldown for next click in ticks")
            .defineInRange("portable_clockblock_default_cooldown", 20, 0, Integer.MAX_VALUE);

    /**
     * The default 10000 ms means mobs spawn at most once every ten seconds; a value of 0 removes
     * the wait entirely.
     */
    private static final ForgeConfigSpec.LongValue CLOCKBLOCK_MOB_UPGRADE_SPAWN_COOLDOWN = BUILDER.comment("A default cooldown in ms for spawning mobs nearby block in radius. DANGER! Change it if you know that you do")
            .defineInRange("clockblock_mob_upgrade_spawn_cooldown", 10000, 0, Long.MAX_VALUE);

    private static final ForgeConfigSpec.LongValue CLOCKBLOCK_CLICK_COOLDOWN = BUILDER.comment("A default cooldown in ms for using clock block")
            .defineInRange("clockblock_click_cooldown", 1000, 0, Long.MAX_VALUE);

    private static final ForgeConfigSpec.IntValue MAX_UPGRADE_TICK_CLOCKBLOCK = BUILDER.comment("A max count of items in upgrade stack in Block Of Clock")
            .defineInRange("max_upgrade_ticks_stack_clockblock", 3, 1, 64);

    private static final ForgeConfigSpec.IntValue MAX_UPGRADE_RADIUS_CLOCKBLOCK = BUILDER
            .defineInRange("max_upgrade_radius_stack_clockblock", 5, 1, 64);

    private static final ForgeConfigSpec.IntValue MAX_UPGRADE_TICK_PORTABLE = BUILDER.comment("A max count of items in upgrade stack at Portable Block Of Clock")
            .defineInRange("max_upgrade_ticks_stack_portable", 3, 1, 64);
    private static final ForgeConfigSpec.IntValue MAX_UPGRADE_COOLDOWN_PORTABLE = BUILDER.comment("Decrease delay")
            .defineInRange("max_upgrade_cooldown_stack_portable", 10, 1, 64);

    /**
     * This is the only stack limit whose minimum is 0 and whose maximum is not capped at 64.
     */
    private static final ForgeConfigSpec.IntValue MAX_UPGRADE_MOBS = BUILDER
            .defineInRange("max_upgrade_mobs_stack", 10, 0, Integer.MAX_VALUE);


    /**
     * Must stay after every define call, since static fields initialise in source order and an
     * entry defined after build() would not be part of the spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These mirror fields are written only by onLoad, so code that reads them before the config
     * loads sees 0.
     */
    public static int max_upgrade_ticks_stack_clockblock;
    public static int max_upgrade_radius_stack_clockblock;
    public static int max_upgrade_ticks_stack_portable;
    public static int max_upgrade_cooldown_stack_portable;
    public static int max_upgrade_mobs_stack;

    public static double clockblock_radius;
    public static int clockblock_ticks;
    public static long clockblock_default_accelerate_entities_cooldown;
    public static long clockblock_mob_upgrade_spawn_cooldown;
    public static long clockblock_click_cooldown;

    public static int portable_clockblock_cooldown;
    public static int portable_clockblock_ticks;

    /**
     * Returns true only for a String that parses as a resource location naming a registered item;
     * any other object gives false.
     */
    private static boolean validateItemName(final Object obj)
    {
        return obj instanceof final String itemName && ForgeRegistries.ITEMS.containsKey(ResourceLocation.tryParse(itemName));
    }

    /**
     * Does not check which config the event is for, so every call re-reads all entries and
     * overwrites every mirror field.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        max_upgrade_ticks_stack_clockblock = MAX_UPGRADE_TICK_CLOCKBLOCK.get();
        max_upgrade_radius_stack_clockblock = MAX_UPGRADE_RADIUS_CLOCKBLOCK.get();
        max_upgrade_ticks_stack_portable = MAX_UPGRADE_TICK_PORTABLE.get();
        max_upgrade_cooldown_stack_portable = MAX_UPGRADE_COOLDOWN_PORTABLE.get();
        max_upgrade_mobs_stack = MAX_UPGRADE_MOBS.get();

        clockblock_radius = CLOCKBLOCK_DEFAULT_RADIUS.get();
        clockblock_ticks = CLOCKBLOCK_DEFAULT_BONUSTICKS.get();
        clockblock_default_accelerate_entities_cooldown = CLOCKBLOCK_DEFAULT_ACCELERATE_ENTITIES_COOLDOWN.get();
        clockblock_mob_upgrade_spawn_cooldown = CLOCKBLOCK_MOB_UPGRADE_SPAWN_COOLDOWN.get();
        clockblock_click_cooldown = CLOCKBLOCK_CLICK_COOLDOWN.get();

        // The portable block's cooldown field holds ticks, while the clockblock cooldowns above
        // hold milliseconds.
        portable_clockblock_cooldown = PORTABLE_CLOCKBLOCK_DEFAULT_COOLDOWN.get();
        portable_clockblock_ticks = PORTABLE_CLOCKBLOCK_DEFAULT_BONUSTICKS.get();
    }
}
