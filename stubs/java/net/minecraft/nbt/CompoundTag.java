// Stand-in for Minecraft's CompoundTag: named values, kept as plain data (maps, lists, strings, ints).
package net.minecraft.nbt;

import com.mojang.serialization.*;

import java.util.*;

public final class CompoundTag implements Tag {
    final Map<String, Object> tags = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { putInt(key, value ? 1 : 0); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public boolean getBooleanOr(String key, boolean defaultValue) { return tags.get(key) instanceof Integer value ? value != 0 : defaultValue; }
    public int getIntOr(String key, int defaultValue) { return tags.get(key) instanceof Integer value ? value : defaultValue; }

    public <T> void store(String key, Codec<T> codec, DynamicOps<Tag> ops, T value) {
        tags.put(key, ops.read(codec.encodeStart(ops, value)));
    }

    /** Empty when the key is missing or its value does not decode. */
    public <T> Optional<T> read(String key, Codec<T> codec, DynamicOps<Tag> ops) {
        Object data = tags.get(key);
        try {
            return data == null ? Optional.empty() : Optional.of(codec.parse(ops, ops.create(data)));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    /** Nested data is never changed in place, so the copy shares it. */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag compound && tags.equals(compound.tags); }
    @Override
    public int hashCode() { return tags.hashCode(); }
}
