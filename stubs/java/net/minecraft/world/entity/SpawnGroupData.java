// Stand-in for Minecraft's SpawnGroupData: what a spawn group shares between its mobs.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
