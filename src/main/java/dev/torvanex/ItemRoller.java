/*
 * Builds one random prize stack per call. roll draws a base item, with probability oreChance from
 * the pooled ore, raw material, ingot and gem tags, and otherwise from the whole item registry.
 * dress then randomizes the stack's count, potion contents and enchantments. LotteryConfig.get()
 * is read on every roll, so config changes take effect on the next roll.
 */
package dev.torvanex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.tag.convention.v2.ConventionalItemTags;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Picks what a chicken lays: an ore-type item by configured chance, otherwise anything in the item registry. */
public final class ItemRoller {
    /**
     * An item listed under more than one of these tags is added to the pool once per tag, so it is
     * drawn proportionally more often.
     */
    private static final List<TagKey<Item>> ORE_TAGS = List.of(
        ConventionalItemTags.ORES,
        ConventionalItemTags.RAW_MATERIALS,
        ConventionalItemTags.INGOTS,
        ConventionalItemTags.GEMS
    );

    private ItemRoller() {}

    public static ItemStack roll(ServerLevel level, RandomSource random) {
        LotteryConfig config = LotteryConfig.get();
        Item item = null;

        // nextDouble is in [0, 1), so an oreChance of 0 never takes the ore path and 1 always
        // does; 0.25 takes it about a quarter of the time.
        if (random.nextDouble() < config.oreChance) {
            item = rollOre(random);
        }
        // Reached when the ore path was skipped or its tags resolved to nothing; Items.EGG covers
        // an empty registry draw.
        if (item == null) {
            item = BuiltInRegistries.ITEM.getRandom(random).map(ref -> ref.value()).orElse(Items.EGG);
        }
        // AIR is part of the item registry and would give an empty stack, so it becomes an egg.
        if (item == Items.AIR) item = Items.EGG;

        return dress(new ItemStack(item), level, random, config);
    }

    private static ItemStack dress(ItemStack stack, ServerLevel level, RandomSource random, LotteryConfig config) {
        int maxStack = stack.getMaxStackSize();
        // One in four stackable stacks gets more than one item: the count is 1 + nextInt(min(8,
        // maxStack)), so 1 to 8 for a 64 or 16 stack and 1 to 4 for a stack limit of 4.
        if (maxStack > 1 && random.nextInt(4) == 0) {
            stack.setCount(1 + random.nextInt(Math.min(8, maxStack)));
        }

        if (config.randomPotionTypes && isPotionLike(stack.getItem())) {
            BuiltInRegistries.POTION.getRandom(random)
                .ifPresent(potion -> stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion)));
        }

        // One in three enchantable stacks is enchanted at level 5 + nextInt(25), giving 5 to 29,
        // and the stack enchantItem returns is what roll hands back.
        if (config.randomEnchantments && stack.isEnchantable() && random.nextInt(3) == 0) {
            return EnchantmentHelper.enchantItem(random, stack, 5 + random.nextInt(25), level.registryAccess(), Optional.empty());
        }
        return stack;
    }

    private static Item rollOre(RandomSource random) {
        List<Item> pool = new ArrayList<>();
        for (TagKey<Item> tag : ORE_TAGS) {
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
                pool.add(holder.value());
            }
        }
        // Null tells roll to fall back to the whole registry.
        if (pool.isEmpty()) return null;
        return pool.get(random.nextInt(pool.size()));
    }

    private static boolean isPotionLike(Item item) {
        return item == Items.POTION || item == Items.SPLASH_POTION
            || item == Items.LINGERING_POTION || item == Items.TIPPED_ARROW;
    }
}
