// Stand-in for Minecraft's EntityType: the types the mod creates.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new);
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY = register("item_display", Display.ItemDisplay::new);
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = register("text_display", Display.TextDisplay::new);

    /**
     * Takes only the level, whereas Minecraft's entity factory also receives the EntityType being
     * created.
     */
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) { this.factory = factory; }

    public static void bootstrap() {
    }

    private static <T extends Entity> EntityType<T> register(String name, Function<Level, T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE,
                ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)), new EntityType<>(factory));
    }

    /** A new entity, not yet in the level. */
    public T create(Level level, EntitySpawnReason reason) { return factory.apply(level); }
}
