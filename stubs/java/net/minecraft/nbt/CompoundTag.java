// Stand-in for Minecraft's CompoundTag: named NBT values, and values stored in it with a codec.
package net.minecraft.nbt;

import com.mojang.serialization.*;

import java.util.*;

public final class CompoundTag implements Tag {
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { putInt(key, value ? 1 : 0); }
    public void putInt(String key, int value) { tags.put(key, new IntTag(value)); }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return tags.get(key) instanceof IntTag tag ? tag.value() != 0 : defaultValue;
    }

    public int getIntOr(String key, int defaultValue) { return tags.get(key) instanceof IntTag tag ? tag.value() : defaultValue; }

    public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) {
        tags.put(key, codec.encodeStart(ops, value));
    }

    /** Empty when the key is missing or its value does not decode. */
    public <T> Optional<T> read(String key, Codec<T> codec, DynamicOps<Tag> ops) {
        Tag tag = tags.get(key);
        try {
            return tag == null ? Optional.empty() : Optional.of(codec.parse(ops, tag));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag instanceof CompoundTag compound ? compound.copy() : tag));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag compound && tags.equals(compound.tags); }
    @Override
    public int hashCode() { return tags.hashCode(); }
}
