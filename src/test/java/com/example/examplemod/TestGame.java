package com.example.examplemod;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import standin.Launcher;

// The mod loaded once through the stand-in's launcher, and the vanilla blocks the tests need
final class TestGame {
    static {
        // This runs once per JVM, and every test class that calls load() shares these registries
        // and this config.
        try {
            Launcher.launch("Dev", Files.createTempDirectory("pasttobest"));
        } catch (Exception e) {
            // After this, any further use of TestGame throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * The body is empty on purpose: calling it only forces the static block above to run.
     */
    static void load() {
    }

    static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        // The player stands at the centre of the column at x 0, z 0.
        player.setPos(0.5, 0, 0.5);
        level.addFreshEntity(player);
        return player;
    }

    static BlockHitResult hit(BlockPos pos) {
        // The hit is aimed at the block's centre on its top face, from outside the block.
        return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
    }

    // Places the item's block at pos the way a player does: clicking the top of the block below
    static InteractionResult use(Player player, ItemStack stack, BlockPos clicked) {
        // The stack goes into the main hand first, because the use context reads the player's held
        // item.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(clicked)));
    }

    static void place(Player player, Item item, BlockPos pos) {
        // For pos (1, 1, 1) the click lands on top of (1, 0, 1).
        use(player, new ItemStack(item), pos.relative(Direction.DOWN));
    }

    // Left-clicks a menu slot while carrying the given stack; answers what is carried after
    static ItemStack click(Player player, int slot, ItemStack carried) {
        AbstractContainerMenu menu = player.containerMenu;
        // Button 0 with PICKUP is a left click, made with this stack on the cursor.
        menu.setCarried(carried);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
        return menu.getCarried();
    }

    static List<ItemStack> drops(Level level, BlockPos pos) {
        // Only items inside the one-block box at pos are counted, so a drop outside it is missed.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().map(ItemEntity::getItem).toList();
    }

    // A crop that counts its random ticks
    static class Crop extends Block {
        int randomTicks;

        Crop() {
            // Without randomTicks() the level never calls randomTick.
            super(BlockBehaviour.Properties.of().randomTicks());
        }

        @Override
        protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, net.minecraft.util.RandomSource random) {
            randomTicks++;
        }
    }

    // A block that counts the times it is used with an empty hand, like a door that toggles; optionally a power source
    static class Door extends Block {
        int uses;
        private final int signal;

        Door(int signal) {
            super(BlockBehaviour.Properties.of());
            this.signal = signal;
        }

        @Override
        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
            uses++;
            return InteractionResult.SUCCESS;
        }

        @Override
        protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            // The same strength is given on every side.
            return signal;
        }
    }
}
