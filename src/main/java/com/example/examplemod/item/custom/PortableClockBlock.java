/*
 * Handheld item that speeds up randomly ticking blocks and living entities, with strength and
 * cooldown scaled by the upgrades read from its stack. On a block click, useOn stores the clicked
 * position and the last sound time in the player's persistent data and returns early on the
 * client. On the server it then checks the item cooldown, calls ClockBlock.accelerateBlock with
 * getBonusTicks and starts a cooldown from getCooldown. Repeat clicks on the same block replay the
 * clock sound only after ten seconds. Clicks on entities use ten times the bonus ticks and neither
 * check nor set a cooldown.
 */
package com.example.examplemod.item.custom;

import com.example.examplemod.Config;
import com.example.examplemod.api.UpgradeUtils;
import com.example.examplemod.block.custom.ClockBlock;
import com.example.examplemod.sound.ModSounds;
import com.example.examplemod.tags.ModTags;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PortableClockBlock extends Item {
	public PortableClockBlock(Properties properties) {
		super(properties);
	}

	private long lastPlay = 0L;

	/**
	 * Takes one off the configured cooldown for each tagged cooldown upgrade, counted across
	 * applied stacks, and clamps at zero: a config of 40 with 3 upgrades gives 37, and with 50
	 * upgrades it gives 0.
	 */
	public int getCooldown(ItemStack stack) {
		int default_cooldown = Config.portable_clockblock_cooldown;
		int mult = 0;
		List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(stack);
		for (int i = 0; i < applied.size(); ++i) {
			ItemStack upgrade = applied.get(i).copy();

			if (upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES) && UpgradeItem.getType(upgrade) == UpgradeItem.UpgradeType.COOLDOWN) {
				mult += upgrade.getCount();
			}
		}

		return Math.max(0, default_cooldown - mult);
	}

	/**
	 * Multiplies the configured bonus by one plus the number of tagged tick upgrades: a config of
	 * 100 with 2 upgrades gives 100 * 3 = 300. Because mult starts at 1, no upgrades gives exactly
	 * the configured value.
	 */
	public int getBonusTicks(ItemStack stack) {
		int default_bonusTicks = Config.portable_clockblock_ticks;
		int mult = 1;

		List<ItemStack> applied = UpgradeUtils.getAppliedUpgrades(stack);
		for (int i = 0; i < applied.size(); ++i) {
			ItemStack upgrade = applied.get(i).copy();

			if (upgrade.is(ModTags.Items.PORTABLE_CLOCKBLOCK_UPGRADES) && UpgradeItem.getType(upgrade) == UpgradeItem.UpgradeType.TICKS) {
				mult += upgrade.getCount();
			}
		}

		return default_bonusTicks * mult;
	}

	@Override
	public InteractionResult useOn(UseOnContext ctx) {
		Level level = ctx.getLevel();
		Player player = ctx.getPlayer();
		BlockPos pos = ctx.getClickedPos();
		BlockState state = level.getBlockState(pos);
		ItemStack stack = ctx.getItemInHand();

		// Only blocks that take random ticks can be accelerated; for any other block the click
		// passes on to normal handling.
		if (!state.isRandomlyTicking()) {
			return InteractionResult.PASS;
		}

		// Wall-clock milliseconds, so the ten-second sound window does not depend on game ticks.
		long now = System.currentTimeMillis();
		boolean canPlaySound = true;

		CompoundTag pd = player.getPersistentData();
		// Seeding 0 ensures the unconditional get() below always finds a value; a timestamp of 0
		// lies far in the past, so the first click on the same block can play the sound.
		if (!pd.contains("pasttobest:lastPlay")) {
			pd.putLong("pasttobest:lastPlay", 0L);
		}

		// A first-ever click only records the position, and the sound is allowed.
		if (!pd.contains("pasttobest:click_pos")) {
			pd.putLong("pasttobest:click_pos", pos.asLong());
		} else {
			Optional<Long> pack = pd.getLong("pasttobest:click_pos");

			if (pack.isPresent()) {
				long packed = pack.get();
				BlockPos saved_pos = BlockPos.of(packed);

				if (saved_pos.equals(pos)) {
					long lastPlay = pd.getLong("pasttobest:lastPlay").get();

					// Same block as last time: a sound at t=5000 and a click at t=12000 give 7000
					// < 10000, so the sound is skipped; a click at t=15000 gives 10000 and the
					// sound plays.
					if (now - lastPlay < 10000) {
						canPlaySound = false;
					}
				} else if (level.isClientSide) {
					// On the client, clicking a different block stops any clock sound still playing
					// from the previous target.
					ResourceLocation rl = ResourceLocation.fromNamespaceAndPath("pasttobest", "clock");
					Minecraft.getInstance().getSoundManager().stop(rl, SoundSource.BLOCKS);
				}
			}
		}

		// Overwritten on every click that gets this far, so the next click compares against this
		// target.
		pd.putLong("pasttobest:click_pos", pos.asLong());

		// The client stops here, so acceleration, the sound and the cooldown happen only on the
		// server.
		if (level.isClientSide) {
			return InteractionResult.SUCCESS;
		}

		// While on cooldown the click is consumed without accelerating the block.
		if (player.getCooldowns().isOnCooldown(stack)) {
			return InteractionResult.CONSUME;
		}

		ClockBlock.accelerateBlock(level, getBonusTicks(stack), pos, state);
		if (canPlaySound) {
			// A null player sends the sound to all nearby players, the user included. lastPlay is
			// updated only when the sound actually plays, so the window runs from the last sound,
			// not from the last click.
			level.playSound((Entity) null, pos, ModSounds.CLOCK_BLOCK_IDLE.get(), SoundSource.BLOCKS, 1f, 1f);
			pd.putLong("pasttobest:lastPlay", now);
		}

		player.getCooldowns().addCooldown(stack, getCooldown(stack));
		return InteractionResult.CONSUME;
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand) {
		if (player.isSpectator()) {
			return InteractionResult.PASS;
		}

		if (player.level().isClientSide) {
			return InteractionResult.SUCCESS;
		}

		// Entities get ten times the block bonus: 300 bonus ticks become 3000.
		ClockBlock.accelerateEntity(entity, getBonusTicks(stack) * 10);
		return super.interactLivingEntity(stack, player, entity, hand);
    }

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> component, TooltipFlag flag) {
		super.appendHoverText(stack, context, display, component, flag);

		if (Screen.hasShiftDown()) {
			component.accept(Component.translatable("tooltip.pasttobest.portable_clockblock_tooltip_shift"));
		} else {
			component.accept(Component.translatable("tooltip.pasttobest.tooltip_base"));
		}
	}

}
