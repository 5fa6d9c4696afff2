// Stand-in for Minecraft's ServerLevel: entities (with Fabric's load events), chunks, spawns, ticks.
package net.minecraft.server.level;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** The particles sent, so a run can read them. */
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private List<Entity> unloaded = List.of();
    private final List<Biome> biomes = List.of(new Biome(new ArrayList<>(List.of(EntityType.CHICKEN))),
            new Biome(new ArrayList<>(List.of(EntityType.CHICKEN))));

    public ServerLevel(MinecraftServer server) { this.server = server; }
    public RegistryAccess registryAccess() { return server.registryAccess(); }
    public List<Biome> biomes() { return biomes; }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    /** Called by an entity that leaves the level, with its removal reason already set. */
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.getUUID()) != null) {
            ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
        }
    }

    /** The stand-in server has one level. */
    public Entity getEntityInAnyDimension(UUID uuid) { return entities.get(uuid); }

    public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }

    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(type);
        return count;
    }

    public void tick() {
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    /** A spawn for the reason: a mob is finalized with it before it is added, as the game does. */
    public <T extends Entity> T spawn(EntityType<T> type, EntitySpawnReason reason) {
        T entity = type.create(this, reason);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(this, new DifficultyInstance(), reason, null);
        }
        addFreshEntity(entity);
        return entity;
    }

    /** The stand-in's level is one chunk: its entities leave with UNLOADED_TO_CHUNK and are kept, as the game saves them. */
    public void unloadChunk() {
        unloaded = getAllEntities();
        unloaded.forEach(entity -> entity.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK));
    }

    public void loadChunk() {
        unloaded.forEach(entity -> {
            entity.unsetRemoved();
            addFreshEntity(entity);
        });
        unloaded = List.of();
    }
}
