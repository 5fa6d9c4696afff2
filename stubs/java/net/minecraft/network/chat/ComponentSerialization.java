// Stand-in for Minecraft's ComponentSerialization: the codec of chat text.
package net.minecraft.network.chat;

import com.mojang.serialization.*;

import java.util.*;

import net.minecraft.ChatFormatting;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::encode, ComponentSerialization::decode);

    private static Object encode(Component input) {
        MutableComponent component = (MutableComponent) input;
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(component.text != null ? "text" : "translate", component.text != null ? component.text : component.translationKey);
        if (component.color != null) {
            // Writes the enum constant's name, where Minecraft writes the lowercase colour name.
            map.put("color", component.color.name());
        }
        // Always writes extra, even when empty, and decode fails without it; Minecraft leaves an
        // empty extra out.
        map.put("extra", component.siblings.stream().map(ComponentSerialization::encode).toList());
        return map;
    }

    private static Component decode(DynamicOps<?> ops, Object data) {
        Map<?, ?> map = (Map<?, ?>) data;
        MutableComponent component = map.containsKey("text") ? Component.literal((String) map.get("text"))
                : Component.translatable((String) map.get("translate"));
        if (map.containsKey("color")) {
            component.withStyle(ChatFormatting.valueOf((String) map.get("color")));
        }
        ((List<?>) map.get("extra")).forEach(sibling -> component.append(decode(ops, sibling)));
        return component;
    }
}
