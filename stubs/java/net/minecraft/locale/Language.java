// Stand-in for Minecraft's Language: en_us, from the lang files on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Language {
    private static Map<String, String> translations;

    /** The key itself where no lang file names it. */
    public static String getOrDefault(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            // Unlike Minecraft, which loads its language at startup, this reads lang files on the
            // first lookup, and only for the namespaces of registered items.
            BuiltInRegistries.ITEM.listElements().map(item -> item.key().location().namespace()).distinct().forEach(Language::load);
        }
        return translations.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    translations.putAll(new Gson().fromJson(reader, Map.class));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the lang files of " + namespace, e);
        }
    }
}
