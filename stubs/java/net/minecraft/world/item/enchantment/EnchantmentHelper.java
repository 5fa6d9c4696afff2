// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    /** An enchanted book keeps its enchantments stored, other items have them applied. */
    private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        ItemEnchantments enchantments = stack.get(componentType(stack));
        return enchantments == null ? ItemEnchantments.EMPTY : enchantments;
    }

    public static void setEnchantments(ItemStack stack, ItemEnchantments enchantments) {
        stack.set(componentType(stack), enchantments);
    }

    public static boolean hasAnyEnchantments(ItemStack stack) { return !getEnchantmentsForCrafting(stack).isEmpty(); }

    public static boolean isEnchantmentCompatible(Collection<Holder<Enchantment>> current, Holder<Enchantment> candidate) {
        return current.stream().allMatch(enchantment -> Enchantment.areCompatible(enchantment, candidate));
    }

    /**
     * Adds one enchantment the item supports, from the options or else every enchantment, at a level that grows with
     * the enchanting level (30 gives the highest).
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, RegistryAccess registries,
            Optional<? extends Collection<Holder<Enchantment>>> options) {
        Collection<Holder<Enchantment>> pool = options.isPresent() ? options.get()
                : registries.lookupOrThrow(Registries.ENCHANTMENT).listElements().<Holder<Enchantment>>map(holder -> holder).toList();
        // A book finds no candidates here since no enchantment lists it, while Minecraft's
        // enchantItem turns a book into an enchanted book.
        List<Holder<Enchantment>> candidates = pool.stream().filter(holder -> holder.value().isSupportedItem(stack)).toList();
        if (!candidates.isEmpty()) {
            // Picks one enchantment uniformly, while Minecraft weighs each choice, can add several
            // and sets levels from enchantment costs.
            Holder<Enchantment> chosen = candidates.get(random.nextInt(candidates.size()));
            int max = chosen.value().getMaxLevel();
            stack.enchant(chosen, Math.max(1, Math.min(max, level * max / 30)));
        }
        return stack;
    }
}
