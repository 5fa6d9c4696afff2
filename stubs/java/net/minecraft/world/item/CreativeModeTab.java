// Stand-in for Minecraft's CreativeModeTab: its contents, built from vanilla's items and then Fabric's event.
package net.minecraft.world.item;

import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;
    private final List<Item> vanillaItems;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private final List<ItemStack> searchTabDisplayItems = new ArrayList<>();

    public CreativeModeTab(ResourceKey<CreativeModeTab> key, List<Item> vanillaItems) {
        this.key = key;
        this.vanillaItems = vanillaItems;
    }

    public void buildContents() {
        displayItems.clear();
        searchTabDisplayItems.clear();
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
