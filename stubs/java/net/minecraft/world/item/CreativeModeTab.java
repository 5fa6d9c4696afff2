// Stand-in for Minecraft's CreativeModeTab: contents from vanilla, then from Fabric's event.
package net.minecraft.world.item;

import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;
    private final List<Item> vanillaItems;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private final List<ItemStack> searchTabDisplayItems = new ArrayList<>();

    public CreativeModeTab(ResourceKey<CreativeModeTab> key, List<Item> vanillaItems) {
        this.key = key;
        this.vanillaItems = vanillaItems;
    }

    /** The host's Ingredients tab, with a few vanilla ingredients. */
    public static CreativeModeTab ingredients() {
        return new CreativeModeTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("ingredients")),
                List.of(Items.GOLD_NUGGET, Items.IRON_INGOT, Items.GOLD_INGOT, Items.DIAMOND));
    }

    public void buildContents() {
        displayItems.clear();
        searchTabDisplayItems.clear();
        // The visibility is ignored and each stack goes to both lists, while Minecraft's tab also
        // has parent-only and search-only visibilities that fill just one.
        Output output = (stack, visibility) -> {
            displayItems.add(stack);
            searchTabDisplayItems.add(stack);
        };
        vanillaItems.forEach(item -> output.accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS));
        CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output);
    }

    public List<ItemStack> getDisplayItems() { return displayItems; }
    public List<ItemStack> getSearchTabDisplayItems() { return searchTabDisplayItems; }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);
    }
}
