// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    private final String descriptionId;
    private final int maxStackSize;
    private final Rarity rarity;
    private final boolean enchantable;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new NullPointerException("Item id not set");
        }
        this.descriptionId = "item." + properties.id.location().namespace() + "." + properties.id.location().path();
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        this.enchantable = properties.enchantable;
    }

    public String getDescriptionId() { return descriptionId; }
    int getMaxStackSize() { return maxStackSize; }
    Rarity getRarity() { return rarity; }
    boolean isEnchantable() { return enchantable; }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private boolean enchantable;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /**
         * Keeps only whether the value is positive, while Minecraft stores the value itself as an
         * enchantable component and rejects a value of 0 or less.
         */
        public Properties enchantable(int enchantmentValue) {
            this.enchantable = enchantmentValue > 0;
            return this;
        }
    }
}
