// Stand-in for Minecraft's CreativeModeTabs: the Ingredients tab.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));

    public static CreativeModeTab ingredients() {
        return new CreativeModeTab(INGREDIENTS, List.of(Items.GOLD_NUGGET, Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND));
    }
}
