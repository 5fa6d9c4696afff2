// Stand-in for Minecraft's ItemStack: item, count and data components, and their codec.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        Map<String, Object> components = new LinkedHashMap<>();
        stack.components.forEach((type, value) -> components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, value)));
        return Map.of("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), "count", stack.count, "components", components);
    }, (ops, data) -> {
        Map<?, ?> map = (Map<?, ?>) data;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse((String) map.get("id"))).orElseThrow(), (Integer) map.get("count"));
        ((Map<?, ?>) map.get("components")).forEach((id, value) -> {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getOptional(Identifier.parse((String) id)).orElseThrow();
            stack.components.put(type, type.codec().decode(ops, value));
        });
        return stack;
    });

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <V> Object encode(DataComponentType<V> type, Object value) { return type.codec().encode((V) value); }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.components.equals(second.components);
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item item) { return getItem() == item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Read from the item here, while Minecraft reads the stack's max stack size component, which a
     * single stack can override.
     */
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    /**
     * Always the item's rarity here, while Minecraft's stack reads its rarity component and raises
     * it one step when the stack is enchanted.
     */
    public Rarity getRarity() { return getItem().getRarity(); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.translatable(getItem().getDescriptionId());
    }

    /** An item that takes enchantments and has none yet. */
    public boolean isEnchantable() {
        ItemEnchantments enchantments = get(DataComponents.ENCHANTMENTS);
        return getItem().isEnchantable() && (enchantments == null || enchantments.isEmpty());
    }

    /** Keeps the higher level where the enchantment is already there. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(EnchantmentHelper.getEnchantmentsForCrafting(this));
        enchantments.set(enchantment, Math.max(level, enchantments.getLevel(enchantment)));
        EnchantmentHelper.setEnchantments(this, enchantments.toImmutable());
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

}
