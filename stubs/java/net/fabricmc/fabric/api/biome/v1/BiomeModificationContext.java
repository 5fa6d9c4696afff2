// Stand-in for Fabric API's BiomeModificationContext.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.world.entity.EntityType;

public interface BiomeModificationContext {
    SpawnSettingsContext getMobSpawnSettings();

    interface SpawnSettingsContext {
        boolean removeSpawnsOfEntityType(EntityType<?> entityType);
    }
}
