// Stand-in for Minecraft's MutableComponent: text, a colour and appended parts.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    final String text;
    final String translationKey;
    final List<Component> siblings = new ArrayList<>();
    ChatFormatting color;

    MutableComponent(String text, String translationKey) {
        this.text = text;
        this.translationKey = translationKey;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public ChatFormatting getColor() { return color; }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text != null ? text : Language.getOrDefault(translationKey));
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, translationKey).withStyle(color);
        // Copies each sibling deeply, where Minecraft's copy puts the same sibling objects into a
        // new list.
        siblings.forEach(sibling -> copy.append(sibling.copy()));
        return copy;
    }
}
