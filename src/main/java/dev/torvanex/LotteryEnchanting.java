/*
 * Adds one random enchantment to a prize stack, or raises its existing enchantments to their
 * maximum levels. addOne returns a Result pairing the stack with the chosen enchantment, or null
 * when nothing can be added; reroll uses that null to stop stacking enchantments. Candidates come
 * from the server's enchantment registry, filtered for item support and compatibility with what is
 * already on the stack.
 */
package dev.torvanex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/** Adds random compatible enchantments to prize items. */
public final class LotteryEnchanting {
    public record Result(ItemStack stack, Holder<Enchantment> enchantment) {
    }

    private LotteryEnchanting() {
    }

    /**
     * Non-book stacks are enchanted in place, but a plain book is replaced by a new enchanted book
     * of the same count, so callers must use Result.stack.
     */
    public static Result addOne(ItemStack original, ServerLevel level, RandomSource random) {
        if (original.isEmpty()) {
            return null;
        }
        ItemStack stack = original;
        if (stack.is(Items.BOOK)) {
            stack = new ItemStack(Items.ENCHANTED_BOOK, stack.getCount());
        }

        boolean book = stack.is(Items.ENCHANTED_BOOK);
        // Enchanted books, enchantable items, and items that already carry enchantments go on;
        // anything else returns null.
        if (!book && !stack.isEnchantable() && !EnchantmentHelper.hasAnyEnchantments(stack)) {
            return null;
        }

        ItemEnchantments current = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        List<Holder<Enchantment>> candidates = new ArrayList<>();
        Registry<Enchantment> registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        for (Holder.Reference<Enchantment> holder : registry.listElements().toList()) {
            // Books accept any enchantment; other stacks need support for it. Enchantments already
            // present or conflicting with present ones are skipped.
            if ((book || holder.value().isSupportedItem(stack)) &&
                    !current.keySet().contains(holder) &&
                    EnchantmentHelper.isEnchantmentCompatible(current.keySet(), holder)) {
                candidates.add(holder);
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }

        Holder<Enchantment> chosen = candidates.get(random.nextInt(candidates.size()));
        int max = chosen.value().getMaxLevel();
        // For a max level of 5, 1 + nextInt(5) gives a level from 1 to 5; enchantments with a max
        // of 1 always get level 1.
        stack.enchant(chosen, max <= 1 ? 1 : 1 + random.nextInt(max));
        return new Result(stack, chosen);
    }

    /**
     * Returns true only if some level was raised, and writes the enchantments back only in that
     * case.
     */
    public static boolean maxOut(ItemStack stack) {
        if (stack.isEmpty() || !EnchantmentHelper.hasAnyEnchantments(stack)) {
            return false;
        }
        ItemEnchantments current = EnchantmentHelper.getEnchantmentsForCrafting(stack);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(current);
        boolean changed = false;
        for (Holder<Enchantment> enchantment : current.keySet()) {
            int max = enchantment.value().getMaxLevel();
            if (mutable.getLevel(enchantment) < max) {
                mutable.set(enchantment, max);
                changed = true;
            }
        }
        if (changed) {
            EnchantmentHelper.setEnchantments(stack, mutable.toImmutable());
        }
        return changed;
    }
}
