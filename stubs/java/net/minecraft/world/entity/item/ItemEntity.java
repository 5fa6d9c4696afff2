// Stand-in for Minecraft's ItemEntity: an item lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        // Placed with no motion, unlike Minecraft, which gives a new item entity a small random
        // velocity.
        snapTo(x, y, z, 0.0F, 0.0F);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void setPickUpDelay(int ticks) { this.pickupDelay = ticks; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
}
