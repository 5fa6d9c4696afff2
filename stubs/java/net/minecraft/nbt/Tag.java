// Stand-in for Minecraft's Tag: an NBT value; the stand-in keeps plain data (see NbtOps) in it.
package net.minecraft.nbt;

public interface Tag {
    record Value(Object data) implements Tag {
    }
}
