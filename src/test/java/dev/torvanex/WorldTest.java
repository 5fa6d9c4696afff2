/*
 * Checks the speed level and prize of bred chickens, and that chickens do not spawn on their own.
 * The breeding tests set the parents' levels and the config chances, breed, then take the newest
 * chicken as the child. The spawn test then builds a new server with blockNaturalSpawns off to see
 * chicken spawns return.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

/** Breeding and no natural chickens. */
class WorldTest extends HostTest {
    /**
     * Breeds two new chickens with the given speed levels and returns the child, which is found as
     * the last chicken in the level.
     */
    private Chicken breed(int speed, int otherSpeed) {
        Chicken parent = chicken();
        Chicken other = chicken();
        LotteryChickens.setSpeedLevel(parent, speed);
        LotteryChickens.setSpeedLevel(other, otherSpeed);
        parent.spawnChildFromBreeding(level, other);
        return newest();
    }

    private Chicken newest() {
        List<Chicken> chickens = all(Chicken.class);
        // With no chickens this throws, since get(-1) is out of range.
        return chickens.get(chickens.size() - 1);
    }

    @Test
    void aChildIsOneLevelFasterThanEqualParentsElseAsFastAsTheFaster() {
        // Equal parents at 2 give 3, but equal parents at 8 stay at 8 and at 0 stay at 0. Unequal
        // parents at 2 and 0 give the faster 2.
        assertEquals(3, LotteryChickens.getSpeedLevel(breed(2, 2)));
        assertEquals(8, LotteryChickens.getSpeedLevel(breed(8, 8)));
        assertEquals(2, LotteryChickens.getSpeedLevel(breed(2, 0)));
        assertEquals(0, LotteryChickens.getSpeedLevel(breed(0, 0)));
    }

    @Test
    void aChildIsAnEggChickenOrHoldsAParentsPrizeOrARolledOne() {
        // A chance of 1.0 makes the child an egg chicken, which must come out named and grown.
        config.breedingEggChickenChance = 1.0;
        Chicken child = breed(0, 0);
        assertEquals("Egg Chicken", child.getCustomName().getString());
        assertFalse(child.isBaby());

        config.breedingEggChickenChance = 0.0;
        config.breedingInheritChance = 1.0;
        ItemStack prize = new ItemStack(Items.EMERALD, 5);
        prize.set(DataComponents.CUSTOM_NAME, Component.literal("Heirloom"));
        Chicken parent = chicken();
        LotteryChickens.applyPrize(parent, prize);
        // Breeding the parent with itself gives both parents the Heirloom prize, and the child
        // must hold it cut from 5 to a single item.
        parent.spawnChildFromBreeding(level, parent);
        child = newest();
        assertEquals("Heirloom", child.getMainHandItem().getHoverName().getString());
        assertEquals(1, child.getMainHandItem().getCount());

        config.breedingInheritChance = 0.0;
        // With both chances at 0, the child gets a rolled prize: some item, but without the
        // parent's custom name.
        parent.spawnChildFromBreeding(level, parent);
        child = newest();
        assertFalse(child.getMainHandItem().isEmpty());
        assertNull(child.getMainHandItem().get(DataComponents.CUSTOM_NAME));
    }

    @Test
    void chickensSpawnOnlyForDeliberateReasonsUnlessTheOptionIsOff() {
        assertTrue(level.biomes().stream().allMatch(biome -> biome.mobSpawns().isEmpty()));
        Set<EntitySpawnReason> blocked = Set.of(EntitySpawnReason.NATURAL, EntitySpawnReason.CHUNK_GENERATION, EntitySpawnReason.SPAWNER);
        for (EntitySpawnReason reason : EntitySpawnReason.values()) {
            // Only NATURAL, CHUNK_GENERATION and SPAWNER must fail to give a living chicken, and
            // the reason's name labels a failed check.
            assertEquals(!blocked.contains(reason), level.spawn(EntityType.CHICKEN, reason).isAlive(), reason.name());
        }

        config.blockNaturalSpawns = false;
        MinecraftServer server = new MinecraftServer();
        assertTrue(server.overworld().biomes().stream().allMatch(biome -> biome.mobSpawns().contains(EntityType.CHICKEN)));
        assertTrue(server.overworld().spawn(EntityType.CHICKEN, EntitySpawnReason.NATURAL).isAlive());
    }
}
