/*
 * Checks startup without HostTest. The Chicken and ThrownEgg classes must contain the merged
 * handler methods, both display types must implement the accessor interfaces, and every overworld
 * biome must have an empty spawn list. The feed and the Imprinter must be registered with their
 * stack size, rarity and name, ship an item definition, model and texture, and appear in the
 * ingredients tab.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import dev.torvanex.mixin.DisplayAccessor;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

/** The start and the items. */
class StartTest {
    /**
     * Mixin may rename a merged handler with a prefix, so a method is matched by the end of its
     * name only.
     */
    private static boolean merged(Class<?> target, String handler) {
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.getName().endsWith(handler));
    }

    @Test
    void startAppliesMixinsAndRegistersTheMod() {
        assertTrue(merged(Chicken.class, "torvaNex$lay"));
        assertTrue(merged(Chicken.class, "torvaNex$breed"));
        assertTrue(merged(Chicken.class, "torvaNex$blockWorldSpawns"));
        assertTrue(merged(ThrownEgg.class, "torvaNex$alwaysHatch"));
        assertTrue(merged(ThrownEgg.class, "torvaNex$readEgg"));
        MinecraftServer server = new MinecraftServer();
        // These instanceof checks pass only if the accessor interfaces were applied to both
        // display classes.
        assertTrue(new Display.ItemDisplay(server.overworld()) instanceof DisplayAccessor.Base);
        assertTrue(new Display.TextDisplay(server.overworld()) instanceof DisplayAccessor.Text);

        // Every overworld biome must have an empty mob spawn list.
        assertTrue(server.overworld().biomes().stream().allMatch(biome -> biome.mobSpawns().isEmpty()));
    }

    @Test
    void theItemsAreRegisteredNamedDrawnAndListed() {
        ItemStack feed = new ItemStack(BuiltInRegistries.ITEM.getValue(TorvaNex.id("lottery_feed")));
        ItemStack imprinter = new ItemStack(BuiltInRegistries.ITEM.getValue(TorvaNex.id("imprinter")));
        assertEquals(List.of(16, Rarity.UNCOMMON, "Lottery Feed"), List.of(feed.getMaxStackSize(), feed.getRarity(), feed.getHoverName().getString()));
        assertEquals(List.of(1, Rarity.RARE, "Imprinter"), List.of(imprinter.getMaxStackSize(), imprinter.getRarity(), imprinter.getHoverName().getString()));
        for (String item : List.of("lottery_feed", "imprinter")) {
            // Each item needs all three asset files under assets/chicken_lottery on the classpath;
            // the file path is used as the failure message.
            for (String file : List.of("items/" + item + ".json", "models/item/" + item + ".json", "textures/item/" + item + ".png")) {
                assertNotNull(getClass().getClassLoader().getResource("assets/chicken_lottery/" + file), file);
            }
        }
        CreativeModeTab ingredients = CreativeModeTab.ingredients();
        // buildContents has to run before the lists are read, and both the tab list and the search
        // list must contain each item.
        ingredients.buildContents();
        for (List<ItemStack> contents : List.of(ingredients.getDisplayItems(), ingredients.getSearchTabDisplayItems())) {
            assertTrue(contents.stream().anyMatch(stack -> stack.is(LotteryItems.LOTTERY_FEED)));
            assertTrue(contents.stream().anyMatch(stack -> stack.is(LotteryItems.IMPRINTER)));
        }
    }
}
