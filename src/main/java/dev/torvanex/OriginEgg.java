package dev.torvanex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

/**
 * The three kinds of egg this mod recognizes, each told apart by markers in its
 * custom item-data component:
 *
 * 1. Origin egg: marked with the origin flag; its chicken lays more eggs.
 * 2. Prize egg: what a laying origin chicken drops. It carries the prize item it hatches.
 * 3. Caught egg: carries a chicken's current state (origin / prize / speed / egg time)
 * so throwing it spawns a matching chicken.
 **/

public final class OriginEgg {

	/**
	 * These keys are written into the egg's custom data and read back by the read methods below.
	 * Renaming one leaves eggs that were saved under the old key unreadable.
	 */
	public static final String MARKER = "chicken_lottery_origin";
	public static final String PRIZE = "chicken_lottery_prize";
	public static final String SPEED = "chicken_lottery_speed";
	public static final String TIME = "chicken_lottery_time";

	private OriginEgg() {
	}

    /** The origin egg. */
	public static ItemStack create() {
		ItemStack egg = new ItemStack(Items.EGG);
		// isOriginEgg looks only at this flag. The name, lore and glint are for display.
		CustomData.update(DataComponents.CUSTOM_DATA, egg, nbt -> nbt.putBoolean(MARKER, true));
		egg.set(DataComponents.CUSTOM_NAME, Component.literal("Origin Chicken Egg").withStyle(ChatFormatting.GOLD));
		egg.set(DataComponents.LORE, new ItemLore(List.of(
			Component.literal("Always hatches.").withStyle(ChatFormatting.GRAY),
			Component.literal("Its chicken lays more eggs.").withStyle(ChatFormatting.DARK_GRAY))));
		egg.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
		return egg;
	}

    /** An egg that carries the given prize item. */
	public static ItemStack createPrizeEgg(ItemStack prize, HolderLookup.Provider registries) {
		ItemStack egg = new ItemStack(Items.EGG);
		RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, registries);
		// The prize is encoded with ItemStack.CODEC through registry ops, so registry-bound parts
		// of the item can be stored. readPrize has to decode it with the same codec and
		// registries.
		CustomData.update(DataComponents.CUSTOM_DATA, egg, nbt -> nbt.store(PRIZE, ItemStack.CODEC, ops, prize));
		egg.set(DataComponents.CUSTOM_NAME, Component.literal("Lottery Egg").withStyle(ChatFormatting.YELLOW));
		egg.set(DataComponents.LORE, new ItemLore(List.of(
			Component.literal("Hatches: ").withStyle(ChatFormatting.GRAY)
				.append(prize.getHoverName().copy().withStyle(ChatFormatting.WHITE)))));
		return egg;
	}

    /**
     * An egg carrying a chicken's current state, so throwing it spawns an identical
     * chicken. The name and lore name what hatches out.
     */
	public static ItemStack createCaughtEgg(Chicken chicken, HolderLookup.Provider registries) {
		ItemStack egg = new ItemStack(Items.EGG);
		RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, registries);
		// This checks an entity tag on the chicken, not the item marker. The tag happens to
		// equal MARKER, so the two must be kept in step.
		boolean origin = chicken.entityTags().contains(LotteryChickens.ORIGIN_TAG);
		// The copy keeps later changes to the chicken's hand out of the stored prize.
		ItemStack prize = chicken.getMainHandItem().copy();
		int speed = LotteryChickens.getSpeedLevel(chicken);
		CustomData.update(DataComponents.CUSTOM_DATA, egg, nbt -> {
			// Origin takes precedence. An origin chicken holding an item gets only the marker, so
			// an egg never carries both a marker and a prize.
			if (origin) {
                nbt.putBoolean(MARKER, true);
			} else if (!prize.isEmpty()) {
                nbt.store(PRIZE, ItemStack.CODEC, ops, prize);
			}
			// Zero values are left out. readSpeed and readTime default to 0, so a chicken with
			// speed 0 and egg time 0 still round-trips unchanged.
			if (speed > 0) nbt.putInt(SPEED, speed);
			if (chicken.eggTime > 0) nbt.putInt(TIME, chicken.eggTime);
		});
		List<Component> lore = new ArrayList<>();
		if (origin) {
			egg.set(DataComponents.CUSTOM_NAME,
				Component.literal("Egg Chicken Egg").withStyle(ChatFormatting.GOLD));
			lore.add(Component.literal("Hatches: ").withStyle(ChatFormatting.GRAY)
				.append(Component.literal("Egg Chicken").withStyle(ChatFormatting.WHITE)));
		} else {
			egg.set(DataComponents.CUSTOM_NAME,
				prize.getHoverName().copy().append(" Chicken Egg").withStyle(ChatFormatting.YELLOW));
			lore.add(Component.literal("Hatches: ").withStyle(ChatFormatting.GRAY)
				.append(prize.getHoverName().copy().withStyle(ChatFormatting.WHITE)));
		}
		if (speed > 0) {
			lore.add(Component.literal("Speed ").withStyle(ChatFormatting.GRAY)
				.append(LotteryChickens.levelLabel(chicken)));
		}
		egg.set(DataComponents.LORE, new ItemLore(lore));
		egg.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
		return egg;
	}

    /** Whether this stack is an origin egg. */
	public static boolean isOriginEgg(ItemStack stack) {
		// Null and empty stacks are never origin eggs.
		if (stack == null || stack.isEmpty()) return false;
		CustomData data = stack.get(DataComponents.CUSTOM_DATA);
		return data != null && data.copyTag().getBooleanOr(MARKER, false);
	}

    /** The prize carried by this stack, or empty if it carries none. */
	public static ItemStack readPrize(ItemStack stack, HolderLookup.Provider registries) {
		CustomData data = stack == null || stack.isEmpty()
			? null : stack.get(DataComponents.CUSTOM_DATA);
		if (data == null) return ItemStack.EMPTY;
		RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, registries);
		// A missing key or a failed decode gives EMPTY rather than an exception.
		return data.copyTag().read(PRIZE, ItemStack.CODEC, ops).orElse(ItemStack.EMPTY);
	}

    /** Speed level of caught eggs, or 0 for a plain egg. */
	public static int readSpeed(ItemStack stack) {
		CustomData data = stack == null || stack.isEmpty() ? null : stack.get(DataComponents.CUSTOM_DATA);
		return data == null ? 0 : data.copyTag().getIntOr(SPEED, 0);
	}
	
    /** Egg time a caught egg was taken at, or 0 for a plain egg. */
	public static int readTime(ItemStack stack) {
		CustomData data = stack == null || stack.isEmpty() ? null : stack.get(DataComponents.CUSTOM_DATA);
		return data == null ? 0 : data.copyTag().getIntOr(TIME, 0);
	}
}
