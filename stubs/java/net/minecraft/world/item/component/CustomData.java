// Stand-in for Minecraft's CustomData: free NBT on an item.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public record CustomData(CompoundTag tag) {
    public static final Codec<CustomData> CODEC = Codec.of(data -> NbtOps.INSTANCE.read(data.tag),
            (ops, data) -> new CustomData((CompoundTag) NbtOps.INSTANCE.create(data)));

    /** Changes a copy of the stack's custom data and sets it back. */
    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData data = stack.get(type);
        CompoundTag tag = data == null ? new CompoundTag() : data.copyTag();
        updater.accept(tag);
        stack.set(type, new CustomData(tag));
    }

    public CompoundTag copyTag() { return tag.copy(); }
}
