// Stand-in for Minecraft's Items: a small vanilla set.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    /**
     * Ores and the enchanting table are plain items here, whereas in Minecraft they are block
     * items tied to their blocks.
     */
    public static final Item AIR = register("air", new Item.Properties()), EGG = register("egg", new Item.Properties().stacksTo(16)),
            GOLD_NUGGET = register("gold_nugget"), IRON_ORE = register("iron_ore"), GOLD_ORE = register("gold_ore"),
            RAW_IRON = register("raw_iron"), RAW_GOLD = register("raw_gold"), IRON_INGOT = register("iron_ingot"),
            GOLD_INGOT = register("gold_ingot"), DIAMOND = register("diamond"), EMERALD = register("emerald"),
            POTION = register("potion", new Item.Properties().stacksTo(1)),
            SPLASH_POTION = register("splash_potion", new Item.Properties().stacksTo(1)),
            LINGERING_POTION = register("lingering_potion", new Item.Properties().stacksTo(1)),
            TIPPED_ARROW = register("tipped_arrow"), BOOK = register("book"),
            ENCHANTED_BOOK = register("enchanted_book", new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)),
            ENCHANTING_TABLE = register("enchanting_table"),
            DIAMOND_SWORD = register("diamond_sword", new Item.Properties().stacksTo(1).enchantable(10)),
            DIAMOND_PICKAXE = register("diamond_pickaxe", new Item.Properties().stacksTo(1).enchantable(10));

    public static void bootstrap() {
    }

    private static Item register(String name) { return register(name, new Item.Properties()); }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
