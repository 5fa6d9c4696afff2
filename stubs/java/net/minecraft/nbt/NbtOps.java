// Stand-in for Minecraft's NbtOps: codecs write and read NBT tags through it.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.*;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag create(Object data) {
        if (data instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((key, value) -> tag.tags.put((String) key, create(value)));
            return tag;
        }
        if (data instanceof List<?> list) {
            return new Tag.ListTag(list.stream().map(this::create).toList());
        }
        return data instanceof Integer value ? new Tag.IntTag(value) : new Tag.StringTag((String) data);
    }

    @Override
    public Object read(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Object> map = new LinkedHashMap<>();
            compound.tags.forEach((key, tag) -> map.put(key, read(tag)));
            return map;
        }
        if (input instanceof Tag.ListTag list) {
            return list.list().stream().map(this::read).toList();
        }
        return input instanceof Tag.IntTag value ? value.value() : ((Tag.StringTag) input).value();
    }
}
