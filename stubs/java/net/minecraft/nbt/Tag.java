// Stand-in for Minecraft's Tag: NBT values; the few kinds the stand-in writes are nested here.
package net.minecraft.nbt;

import java.util.List;

public interface Tag {
    record IntTag(int value) implements Tag {
    }

    record StringTag(String value) implements Tag {
    }

    record ListTag(List<Tag> list) implements Tag {
    }
}
