/*
 * Covers the placed clock, its menu and the portable clock through a TestGame world with one
 * player. The tests check each value derived in ClockBlockEntity against upgrade counts, and check
 * the handler's slot rules through menu clicks. They also check that the handler survives a save
 * and load and that a break drops the upgrades. From the assertions, an unupgraded clock gives 15
 * bonus ticks and a radius of 3.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.block.entity.custom.ClockBlockEntity;
import com.example.examplemod.block.entity.custom.ClockMenu;
import com.example.examplemod.item.ModItems;
import com.example.examplemod.item.custom.PortableClockBlock;
import com.example.examplemod.menu.custom.ClockScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class ClockBlockTest {
    static {
        TestGame.load();
    }

    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = TestGame.player(level);
    private final BlockPos clockPos = new BlockPos(0, 1, 0);

    /**
     * The clock is placed through its item, so the block entity exists before it is read back.
     */
    private ClockBlockEntity placeClock() {
        TestGame.place(player, ModItems.CLOCK_BLOCK_ITEM.get(), clockPos);
        return (ClockBlockEntity) level.getBlockEntity(clockPos);
    }

    private TestGame.Crop crop(BlockPos pos) {
        TestGame.Crop crop = new TestGame.Crop();
        level.setBlock(pos, crop.defaultBlockState(), 3);
        return crop;
    }

    /**
     * Returns whatever the click leaves on the cursor, so the count tells how many items the slot
     * refused.
     */
    private ItemStack put(int slot, Item upgrade, int count) {
        return TestGame.click(player, slot, new ItemStack(upgrade, count));
    }

    private void openMenu() {
        level.getBlockState(clockPos).useWithoutItem(level, player, TestGame.hit(clockPos));
    }

    @Test
    void clockSpeedsUpCropsEntitiesAndSpawnsMobs() {
        // Saved and restored in finally, because the test changes this static Config value.
        long entityCooldown = Config.clockblock_default_accelerate_entities_cooldown;
        try {
            placeClock();
            TestGame.Crop near = crop(clockPos.offset(3, 0, 0));
            // With radius 3 the crop at x+3 is inside the cube and the crop at x+5 is not.
            TestGame.Crop far = crop(clockPos.offset(5, 0, 0));
            LivingEntity cow = new LivingEntity(level);
            cow.setPos(2.5, 1, 0.5);
            level.addFreshEntity(cow);
            // A 60-second cooldown lets the first tick accelerate the cow (lastEntityAcceleration
            // is 0) but not the second.
            Config.clockblock_default_accelerate_entities_cooldown = 60_000;

            level.tick(() -> true);
            level.tick(() -> true);
            // Two ticks of 15 bonus ticks make 30. The cow got one round of 15, and the player was
            // skipped.
            assertEquals(30, near.randomTicks);
            assertEquals(0, far.randomTicks);
            assertEquals(15, cow.tickCount);
            assertEquals(0, player.tickCount);
            assertEquals(0, level.getEntitiesOfClass(Monster.class, new AABB(clockPos).inflate(5)).size());

            openMenu();
            put(0, ModItems.UPGRADE_RADIUS.get(), 2);
            put(1, ModItems.UPGRADE_TICKS.get(), 1);
            put(2, ModItems.UPGRADE_MOBS.get(), 2);
            Config.clockblock_default_accelerate_entities_cooldown = 0;
            // Radius becomes 3 + 2 = 5, which reaches the far crop, and bonus ticks become 15 * (1
            // + 1) = 30. With the cooldown at 0 the cow goes from 15 to 45, and two mob upgrades
            // give two monsters.
            level.tick(() -> true);
            assertEquals(30, far.randomTicks);
            assertEquals(45, cow.tickCount);
            assertEquals(2, level.getEntitiesOfClass(Monster.class, new AABB(clockPos).inflate(5)).size());
            // The second tick falls inside the mob spawn cooldown, so the count stays at 2.
            level.tick(() -> true);
            assertEquals(2, level.getEntitiesOfClass(Monster.class, new AABB(clockPos).inflate(5)).size());
        } finally {
            Config.clockblock_default_accelerate_entities_cooldown = entityCooldown;
        }
    }

    @Test
    void clockMenuFollowsTheHandlerRulesSavesAndDrops() {
        ClockBlockEntity clock = placeClock();
        openMenu();
        assertInstanceOf(ClockMenu.class, player.containerMenu);
        ClockScreen screen = assertInstanceOf(ClockScreen.class, Minecraft.getInstance().screen);
        screen.render(new GuiGraphics(), 0, 0, 0);
        Minecraft.getInstance().setScreen(null);
        // A second click within the click cooldown opens nothing, so the screen stays null.
        openMenu();
        assertNull(Minecraft.getInstance().screen);

        // A cooldown upgrade is refused whole. Of 5 ticks upgrades, slot 0 takes 3 and 2 come
        // back.
        assertEquals(1, put(0, ModItems.UPGRADE_COOLDOWN.get(), 1).getCount());
        assertEquals(2, put(0, ModItems.UPGRADE_TICKS.get(), 5).getCount());
        // Slot 1 refuses ticks because slot 0 already holds that type. Of 6 radius upgrades it
        // takes 5 and 1 comes back.
        assertEquals(2, put(1, ModItems.UPGRADE_TICKS.get(), 2).getCount());
        assertEquals(1, put(1, ModItems.UPGRADE_RADIUS.get(), 6).getCount());
        assertTrue(clock.handler.getStackInSlot(1).getCount() == 5 && clock.handler.getStackInSlot(2).isEmpty());

        ValueOutput saved = new ValueOutput();
        clock.saveWithoutMetadata(saved);
        ClockBlockEntity loaded = new ClockBlockEntity(clockPos, clock.getBlockState());
        loaded.loadWithComponents(new ValueInput(saved));
        // After the reload, bonus ticks are 15 * (1 + 3) = 60 and the radius is 3 + 5 = 8.0.
        assertEquals(60, loaded.getBonusTicks());
        assertEquals(8.0, loaded.getRadius());

        player.gameMode.destroyBlock(clockPos);
        assertTrue(level.getBlockState(clockPos).isAir());
        List<ItemStack> drops = TestGame.drops(level, clockPos);
        // Only the two non-empty slots drop, in slot order.
        assertEquals(2, drops.size());
        assertTrue(drops.get(0).is(ModItems.UPGRADE_TICKS.get()) && drops.get(0).getCount() == 3);
        assertTrue(drops.get(1).is(ModItems.UPGRADE_RADIUS.get()) && drops.get(1).getCount() == 5);
    }

    @Test
    void portableClockOnCropCooldownStoneAndEntity() {
        PortableClockBlock portable = (PortableClockBlock) ModItems.PORTABLE_CLOCK_BLOCK.get();
        ItemStack stack = new ItemStack(portable);
        BlockPos cropPos = new BlockPos(4, 0, 4);
        TestGame.Crop crop = crop(cropPos);

        // A use on the crop adds getBonusTicks(stack) random ticks and puts the item on cooldown.
        assertEquals(InteractionResult.CONSUME, TestGame.use(player, stack, cropPos));
        assertEquals(portable.getBonusTicks(stack), crop.randomTicks);
        assertTrue(player.getCooldowns().isOnCooldown(stack));
        TestGame.use(player, stack, cropPos);
        // The second use comes during the cooldown, and the total of 50 is what the first use
        // gave.
        assertEquals(50, crop.randomTicks);

        level.setBlock(cropPos.offset(1, 0, 0), new Block(BlockBehaviour.Properties.of()).defaultBlockState(), 3);
        // A plain block that does not tick randomly makes the use PASS.
        assertEquals(InteractionResult.PASS, TestGame.use(player, stack, cropPos.offset(1, 0, 0)));

        LivingEntity cow = new LivingEntity(level);
        portable.interactLivingEntity(stack, player, cow, InteractionHand.MAIN_HAND);
        assertEquals(500, cow.tickCount);
    }
}
