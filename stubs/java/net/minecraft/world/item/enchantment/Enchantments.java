// Stand-in for Minecraft's Enchantments: a few vanilla enchantments.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class Enchantments {
    public static Registry<Enchantment> bootstrap() {
        Registry<Enchantment> registry = new Registry<>(Registries.ENCHANTMENT);
        // Fixed lists stand in for item tags, while in Minecraft sharpness also supports axes and
        // unbreaking any item with durability.
        List<Item> weapons = List.of(Items.DIAMOND_SWORD);
        List<Item> tools = List.of(Items.DIAMOND_SWORD, Items.DIAMOND_PICKAXE);
        register(registry, "sharpness", 5, weapons, "damage");
        register(registry, "smite", 5, weapons, "damage");
        register(registry, "unbreaking", 3, tools, null);
        register(registry, "mending", 1, tools, null);
        return registry;
    }

    private static void register(Registry<Enchantment> registry, String name, int maxLevel, List<Item> items, String exclusiveSet) {
        Registry.register(registry, ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name)),
                new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel, items, exclusiveSet));
    }
}
