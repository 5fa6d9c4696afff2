package dev.torvanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.torvanex.mixin.DisplayAccessor;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;

import org.junit.jupiter.api.Test;

/** J1: the loader applied the four mixins and ran the entrypoint. */
class StartTest {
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
        assertTrue(new Display.ItemDisplay(server.overworld()) instanceof DisplayAccessor.Base);
        assertTrue(new Display.TextDisplay(server.overworld()) instanceof DisplayAccessor.Text);

        assertEquals(LotteryItems.LOTTERY_FEED, BuiltInRegistries.ITEM.getValue(TorvaNex.id("lottery_feed")));
        assertTrue(server.overworld().biomes().stream().allMatch(biome -> biome.mobSpawns().isEmpty()));
    }
}
