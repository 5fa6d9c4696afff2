// Stand-in for Minecraft's Entity, with Fabric API's attachments (injected there by Fabric).
package net.minecraft.world.entity;

import java.util.*;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private Component customName;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }
    public UUID getUUID() { return uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /**
     * Ignores both rotations, which Minecraft stores.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() { tickCount++; }
    public Set<String> entityTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { this.customName = name; }
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }
    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    /**
     * Always succeeds and ignores both flags, where Minecraft can refuse a ride and return false.
     */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /**
     * Only records the sound in the level's list; volume, pitch and position are dropped.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }
    public void gameEvent(GameEvent event) { level.gameEvents.add(event); }

    /**
     * Spawns even an empty stack, where Minecraft returns null for one.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setPickUpDelay(10);
        level.addFreshEntity(item);
        return item;
    }

    public boolean isAlive() { return removalReason == null; }
    public boolean isRemoved() { return removalReason != null; }
    public RemovalReason getRemovalReason() { return removalReason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill(ServerLevel level) { remove(RemovalReason.KILLED); }

    /** Leaves the level with its reason; riders stay on an entity that is only unloaded with its chunk. */
    public void remove(RemovalReason reason) {
        // Each call overwrites the reason, where Minecraft keeps the first reason set.
        removalReason = reason;
        if (reason != RemovalReason.UNLOADED_TO_CHUNK) {
            stopRiding();
        }
        ((ServerLevel) level).removeEntity(this);
    }

    /** The host's part: an entity loaded again from its chunk. */
    public void unsetRemoved() { removalReason = null; }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK
    }
}
