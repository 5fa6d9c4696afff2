// Stand-in for Minecraft's ItemEnchantments, saved by registry name.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    /** Decoding needs RegistryOps: enchantments live in the server's registries. */
    public static final Codec<ItemEnchantments> CODEC = Codec.of(enchantments -> {
        Map<String, Object> map = new LinkedHashMap<>();
        enchantments.levels.forEach((holder, level) -> map.put(((Holder.Reference<Enchantment>) holder).key().location().toString(), level));
        return map;
    }, (ops, data) -> {
        Registry<Enchantment> registry = ((RegistryOps<?>) ops).registries().lookupOrThrow(Registries.ENCHANTMENT);
        Mutable enchantments = new Mutable(EMPTY);
        ((Map<?, ?>) data).forEach((id, level) -> enchantments.set(registry.get(Identifier.parse((String) id)).orElseThrow(), (Integer) level));
        return enchantments.toImmutable();
    });

    public ItemEnchantments {
        levels = Map.copyOf(levels);
    }

    public Set<Holder<Enchantment>> keySet() { return levels.keySet(); }
    public boolean isEmpty() { return levels.isEmpty(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) { this.levels = new LinkedHashMap<>(enchantments.levels); }
        public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
        /**
         * A level of 0 or less is stored as given here, while Minecraft's Mutable removes the
         * enchantment for such a level and caps others at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { levels.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(levels); }
    }
}
