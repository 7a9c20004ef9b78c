/*
 * Holds a three-slot upgrade handler and does the clock's work on each server tick. It first scans
 * every block in a cube around itself for states that tick randomly and gives them bonus random
 * ticks. Then, each on its own millisecond cooldown, it ticks nearby non-player living entities
 * and tries monster spawns. Radius and bonus ticks are recomputed every tick from Config plus the
 * upgrade counts, so slot edits apply on the next tick. The same handler is edited by ClockMenu,
 * emptied by ClockBlock on a break, written to the "Items" list on save and read from it on load,
 * and exposed through the item-handler capability.
 */
package com.example.examplemod.block.entity.custom;

import com.example.examplemod.Config;
import com.example.examplemod.api.ClockBlockItemHandler;
import com.example.examplemod.block.custom.ClockBlock;
import com.example.examplemod.block.entity.ModBlockEntities;
import com.example.examplemod.item.custom.UpgradeItem;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

/**
 * Block entity of the Block of Clock: three upgrade slots, one per clock upgrade type, and the
 * work of speeding up blocks and entities in its radius.
 */
public class ClockBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SLOTS = 3;

    /**
     * Calling setChanged on every slot change marks the entity dirty, so edits made through the
     * menu or the capability get saved.
     */
    public final ClockBlockItemHandler handler = new ClockBlockItemHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            setChanged();
        }
    };
    /**
     * The capability hands out this same handler instance; it is invalidated in setRemoved.
     */
    private final LazyOptional<IItemHandler> handlerCap = LazyOptional.of(() -> handler);

    // Times in ms of the last entity acceleration, mob spawn and GUI opening
    private long lastEntityAcceleration;
    /**
     * These start at 0 and are not saved, so after a load the first tick accelerates entities and
     * spawns at once.
     */
    private long lastMobSpawn;
    /**
     * Public because ClockBlock.useWithoutItem reads and sets it.
     */
    public long lastClickTime;

    public ClockBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CLOCKBLOCK_BE.get(), pos, state);
    }

    /**
     * Example: a Config radius of 3 plus two radius upgrades gives 5.0.
     */
    public double getRadius() {
        return Config.clockblock_radius + handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.RADIUS);
    }

    /**
     * Example: Config ticks of 15 with three tick upgrades gives 15 * (1 + 3) = 60; with none it
     * is the Config value.
     */
    public int getBonusTicks() {
        return Config.clockblock_ticks * (1 + handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.TICKS));
    }

    public void tick() {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // The cast drops any fraction of the radius.
        int radius = (int) getRadius();
        int bonusTicks = getBonusTicks();

        // The bounds are inclusive. Radius 3 scans 7 * 7 * 7 = 343 positions, the clock's own
        // included, and a block exactly 3 away still counts.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = worldPosition.offset(x, y, z);
                    BlockState state = serverLevel.getBlockState(pos);
                    if (state.isRandomlyTicking()) {
                        ClockBlock.accelerateBlock(serverLevel, bonusTicks, pos, state);
                    }
                }
            }
        }

        long now = System.currentTimeMillis();
        // The box is the clock's block cell grown by radius on every side, matching the block
        // cube. Players are skipped in the loop below.
        if (now - lastEntityAcceleration >= Config.clockblock_default_accelerate_entities_cooldown) {
            lastEntityAcceleration = now;
            for (LivingEntity entity : serverLevel.getEntitiesOfClass(LivingEntity.class, new AABB(worldPosition).inflate(radius))) {
                if (!(entity instanceof Player)) {
                    ClockBlock.accelerateEntity(entity, bonusTicks);
                }
            }
        }

        int mobs = handler.getCountOfUpgradeType(UpgradeItem.UpgradeType.MOBS);
        // One spawn attempt is made per mobs upgrade, at the clock's y. x and z are nextInt(2r +
        // 1) - r: radius 5 gives 0..10 minus 5, so -5..5; radius 0 gives the clock's own column.
        if (mobs > 0 && now - lastMobSpawn >= Config.clockblock_mob_upgrade_spawn_cooldown) {
            lastMobSpawn = now;
            for (int i = 0; i < mobs; i++) {
                BlockPos spot = worldPosition.offset(serverLevel.random.nextInt(2 * radius + 1) - radius, 0,
                        serverLevel.random.nextInt(2 * radius + 1) - radius);
                // Whether a monster appears is left to NaturalSpawner's checks at that spot.
                NaturalSpawner.spawnCategoryForPosition(MobCategory.MONSTER, serverLevel, spot);
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.clockblock");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        return new ClockMenu(id, playerInventory, this);
    }

    // Same "Items" list of every slot as the Upgrade Table
    @Override
    protected void saveAdditional(ValueOutput out) {
        super.saveAdditional(out);
        // Every slot is written in order, empty ones included, so list index equals slot index on
        // load.
        var list = out.list("Items", ItemStack.OPTIONAL_CODEC);
        for (int i = 0; i < handler.getSlots(); i++) {
            list.add(handler.getStackInSlot(i));
        }
    }

    @Override
    protected void loadAdditional(ValueInput in) {
        super.loadAdditional(in);
        int i = 0;
        // Entries past the slot count are ignored. Slots with no entry are cleared, so nothing
        // from before survives the load. The loaded slots then go through enforceUniqueTypes.
        for (ItemStack stack : in.listOrEmpty("Items", ItemStack.OPTIONAL_CODEC)) {
            if (i < handler.getSlots()) handler.setStackInSlot(i++, stack);
        }
        for (; i < handler.getSlots(); i++) handler.setStackInSlot(i, ItemStack.EMPTY);
        handler.enforceUniqueTypes();
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, so every face gets the same handler; other capabilities go to
        // super.
        if (cap == ForgeCapabilities.ITEM_HANDLER) return handlerCap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        // Invalidating after removal tells holders of the LazyOptional that the handler is gone.
        handlerCap.invalidate();
    }
}
