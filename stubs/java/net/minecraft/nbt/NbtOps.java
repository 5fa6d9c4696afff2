// Stand-in for Minecraft's NbtOps: codecs write and read NBT tags through it.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.Map;

/** A map becomes a compound tag; the stand-in keeps other plain data as it is. */
public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public Tag create(Object data) {
        if (data instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((key, value) -> tag.tags.put((String) key, value));
            return tag;
        }
        return new Tag.Value(data);
    }

    @Override
    public Object read(Tag input) { return input instanceof CompoundTag compound ? compound.tags : ((Tag.Value) input).data(); }
}
