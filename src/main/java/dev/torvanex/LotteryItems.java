/*
 * Defines and registers two items, lottery feed and the imprinter, and lists them in the vanilla
 * Ingredients creative tab. Each item's Properties carry the same resource key that register uses,
 * so the item's id matches its registry entry. register must run before the items are used. The
 * tab listener adds both stacks to the tab itself and to search results.
 */
package dev.torvanex;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public final class LotteryItems {
    public static final ResourceKey<Item> LOTTERY_FEED_KEY =
            ResourceKey.create(Registries.ITEM, TorvaNex.id("lottery_feed"));
    public static final ResourceKey<Item> IMPRINTER_KEY =
            ResourceKey.create(Registries.ITEM, TorvaNex.id("imprinter"));

    /**
     * Feed stacks to 16 and is uncommon; the imprinter stacks to 1 and is rare.
     */
    public static final Item LOTTERY_FEED = new Item(new Item.Properties()
            .setId(LOTTERY_FEED_KEY).stacksTo(16).rarity(Rarity.UNCOMMON));

    public static final Item IMPRINTER = new Item(new Item.Properties()
            .setId(IMPRINTER_KEY).stacksTo(1).rarity(Rarity.RARE));

    private static final ResourceKey<CreativeModeTab> INGREDIENTS_TAB =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients"));

    private LotteryItems() {
    }

    public static void register() {
        Registry.register(BuiltInRegistries.ITEM, LOTTERY_FEED_KEY, LOTTERY_FEED);
        Registry.register(BuiltInRegistries.ITEM, IMPRINTER_KEY, IMPRINTER);

        // Surface the new items in the vanilla Ingredients creative tab so they are visible
        // without using commands.
        CreativeModeTabEvents.modifyOutputEvent(INGREDIENTS_TAB).register(output -> {
            // PARENT_AND_SEARCH_TABS puts each item in the Ingredients tab and also makes it
            // findable in creative search.
            output.accept(new ItemStack(LOTTERY_FEED), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            output.accept(new ItemStack(IMPRINTER), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        });
    }
}
