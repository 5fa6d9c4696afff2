// Stand-in for Minecraft's Component: chat text; getString() is what a player reads.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent empty() { return literal(""); }

    String getString();

    MutableComponent copy();
}
