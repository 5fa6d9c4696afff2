// Stand-in for Minecraft's Registry: entries by identifier, their holders and tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        Holder.Reference<V> holder = new Holder.Reference<>(key, value);
        // A duplicate id replaces the old entry here, whereas Minecraft's registries refuse a
        // duplicate key with an exception.
        registry.byId.put(key.location(), holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T getValue(Identifier id) { return get(id).map(Holder.Reference::value).orElse(null); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(getValue(id)); }
    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    /**
     * An unregistered value throws a NullPointerException here, whereas Minecraft returns null.
     */
    public Identifier getKey(T value) { return byValue.get(value).key().location(); }

    public Optional<Holder.Reference<T>> getRandom(RandomSource random) {
        List<Holder.Reference<T>> all = List.copyOf(byId.values());
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(random.nextInt(all.size())));
    }

    public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }

    /** The host's part: what a data pack's tag file would list. */
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.put(tag, Arrays.stream(values).<Holder<T>>map(byValue::get).toList());
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return Codec.STRING.<Holder<T>>xmap(id -> get(Identifier.parse(id)).orElseThrow(),
                holder -> ((Holder.Reference<T>) holder).key().location().toString());
    }
}
