package dev.torvanex;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Small compatibility shims kept in one place.
 */
public final class LotteryCompat {
    private LotteryCompat() {
    }

    /**
     * Fetches a vanilla entity type by its un-namespaced path (e.g. "item_display") from the
     * entity type registry.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityType<T> entityType(String path) {
        // withDefaultNamespace puts the path in the minecraft namespace. The cast is unchecked, so
        // the caller must ask for the matching type.
        return (EntityType<T>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(path));
    }
}
