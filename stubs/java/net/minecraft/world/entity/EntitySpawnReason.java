// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

/**
 * Minecraft's enum has more constants, such as STRUCTURE and PATROL.
 */
public enum EntitySpawnReason {
    NATURAL, CHUNK_GENERATION, SPAWNER, BREEDING, MOB_SUMMONED, CONVERSION, TRIGGERED, BUCKET, SPAWN_ITEM_USE, COMMAND,
    DISPENSER, LOAD, DIMENSION_TRAVEL
}
