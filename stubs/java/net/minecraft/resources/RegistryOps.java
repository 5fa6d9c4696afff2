// Stand-in for Minecraft's RegistryOps: a DynamicOps that carries the registries.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import net.minecraft.core.HolderLookup;

public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> ops;
    private final HolderLookup.Provider registries;

    private RegistryOps(DynamicOps<T> ops, HolderLookup.Provider registries) {
        this.ops = ops;
        this.registries = registries;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> ops, HolderLookup.Provider registries) { return new RegistryOps<>(ops, registries); }
    public HolderLookup.Provider registries() { return registries; }
    @Override
    public T create(Object data) { return ops.create(data); }
    @Override
    public Object read(T input) { return ops.read(input); }
}
