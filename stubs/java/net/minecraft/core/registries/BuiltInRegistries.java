// Stand-in for Minecraft's BuiltInRegistries, with a small vanilla set.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.Potion;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Potion> POTION = new Registry<>(Registries.POTION);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);

    static {
        // Vanilla content registers itself as its class loads.
        Items.bootstrap();
        // Only three potions are registered here, unlike Minecraft, which registers every vanilla
        // potion.
        for (String potion : List.of("water", "swiftness", "healing")) {
            Registry.register(POTION, ResourceKey.create(Registries.POTION, Identifier.withDefaultNamespace(potion)), new Potion(potion));
        }
        EntityType.bootstrap();
        DataComponents.bootstrap();
    }

}
