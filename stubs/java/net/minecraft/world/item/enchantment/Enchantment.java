// Stand-in for Minecraft's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

/** Two enchantments that name the same exclusive set cannot stand on one item. */
public record Enchantment(Component description, int maxLevel, List<Item> supportedItems, String exclusiveSet) {
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second)
                && (first.value().exclusiveSet == null || !first.value().exclusiveSet.equals(second.value().exclusiveSet));
    }

    public int getMaxLevel() { return maxLevel; }
    public boolean isSupportedItem(ItemStack stack) { return supportedItems.contains(stack.getItem()); }
}
