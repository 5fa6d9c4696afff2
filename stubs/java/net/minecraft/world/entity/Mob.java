// Stand-in for Minecraft's Mob: persistence, drop chances and the spawn's finalizing.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired;

    protected Mob(Level level) { super(level); }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason,
            SpawnGroupData groupData) {
        return groupData;
    }

    /** A killed mob drops what it holds, except where its drop chance is 0 (the stand-in does not roll the chance). */
    @Override
    public void kill(ServerLevel level) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (!getItemBySlot(slot).isEmpty() && dropChances.getOrDefault(slot, 0.085F) > 0.0F) {
                spawnAtLocation(level, getItemBySlot(slot));
            }
        }
        super.kill(level);
    }
}
