// Stand-in for Minecraft's Level: keeps the sounds played and game events in it.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;

public abstract class Level {
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<GameEvent> gameEvents = new ArrayList<>();

    public abstract boolean addFreshEntity(Entity entity);
}
