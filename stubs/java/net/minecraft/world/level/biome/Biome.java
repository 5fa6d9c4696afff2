// Stand-in for Minecraft's Biome: the mobs that spawn in it.
package net.minecraft.world.level.biome;

import java.util.List;

import net.minecraft.world.entity.EntityType;

public record Biome(List<EntityType<?>> mobSpawns) {
}
