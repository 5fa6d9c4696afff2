// Stand-in for Minecraft's GameEvent: what an entity did that listeners could hear.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
