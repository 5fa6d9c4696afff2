/*
 * Gives each test a new server, its overworld, one player at permission level 0, and the shared
 * LotteryConfig instance. Tests change config fields directly. resetConfig deletes the config file
 * and clears the cached instance after each test, so the next get() starts from defaults. The
 * helpers spawn chickens, fill the inventory, list entities by type, advance ticks and look up
 * enchantments.
 */
package dev.torvanex;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.AfterEach;

/** A started stand-in server with one player for each test; the config goes back to its defaults after it. */
abstract class HostTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player = new ServerPlayer(level, 0);
    /**
     * The config is fetched once per test instance; changes made to its fields last until
     * resetConfig drops the cache.
     */
    final LotteryConfig config = LotteryConfig.get();

    /** The next LotteryConfig.get() reads the file again, as a new run does. */
    static void rereadConfig() throws Exception {
        // This reaches the private static field named instance by reflection, so renaming that
        // field breaks every config reset.
        Field instance = LotteryConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @AfterEach
    void resetConfig() throws Exception {
        // Deleting the file before clearing the cache matters; otherwise the next get() would read
        // back whatever a test had written.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("chicken_lottery.json"));
        rereadConfig();
    }

    void fillInventory() {
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            // Full stacks of 64 leave no room in any of these slots, which forces the code under
            // test to drop items instead.
            player.getInventory().setItem(slot, new ItemStack(Items.GOLD_NUGGET, 64));
        }
    }

    Chicken chicken() {
        // Spawned with the COMMAND reason through level.spawn, so the chicken joins the level and
        // gets its prize and displays.
        return level.spawn(EntityType.CHICKEN, EntitySpawnReason.COMMAND);
    }

    <T> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    Holder<Enchantment> enchantment(String name) {
        // Looks the name up in the vanilla namespace; orElseThrow fails the test if no such
        // enchantment is registered.
        return server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Identifier.withDefaultNamespace(name)).orElseThrow();
    }
}
