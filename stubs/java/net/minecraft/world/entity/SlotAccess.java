// Stand-in for Minecraft's SlotAccess: a slot an item can be put in.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    boolean set(ItemStack stack);
}
