// Stand-in for Fabric API's ConventionalItemTags, bound to a few vanilla items.
package net.fabricmc.fabric.api.tag.convention.v2;

import net.minecraft.core.registries.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;

public final class ConventionalItemTags {
    /**
     * Each tag holds only the two items listed, whereas Fabric's conventional tags come from data
     * and list many more.
     */
    public static final TagKey<Item> ORES = tag("ores", Items.IRON_ORE, Items.GOLD_ORE);
    public static final TagKey<Item> RAW_MATERIALS = tag("raw_materials", Items.RAW_IRON, Items.RAW_GOLD);
    public static final TagKey<Item> INGOTS = tag("ingots", Items.IRON_INGOT, Items.GOLD_INGOT);
    public static final TagKey<Item> GEMS = tag("gems", Items.DIAMOND, Items.EMERALD);

    private static TagKey<Item> tag(String path, Item... items) {
        TagKey<Item> tag = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", path));
        BuiltInRegistries.ITEM.bindTag(tag, items);
        return tag;
    }
}
