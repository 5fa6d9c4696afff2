/*
 * Checks what a new chicken is given and what the prize roller produces. A spawned chicken must
 * hold a non-empty prize, wear a yellow name built from it, stay persistent and grown, and drop
 * nothing on death. The roll tests call ItemRoller.roll in batches and check the whole batch under
 * different config settings. Config fields changed here are reset after each test by HostTest.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

/** New chickens and the prize roll. */
class ChickenTest extends HostTest {
    /**
     * One RandomSource feeds the whole batch, so each call takes the next value of one sequence;
     * the result is an unmodifiable list of the given size.
     */
    private List<ItemStack> roll(int times) {
        RandomSource random = RandomSource.create();
        return IntStream.range(0, times).mapToObj(i -> ItemRoller.roll(level, random)).toList();
    }

    @Test
    void aNewChickenHoldsARolledPrizeItNeverDrops() {
        Chicken chicken = EntityType.CHICKEN.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // The age is set to a baby before the chicken enters the level; the isBaby check below
        // shows that joining the level grows it up.
        chicken.setAge(AgeableMob.BABY_START_AGE);
        level.addFreshEntity(chicken);
        ItemStack prize = chicken.getMainHandItem();
        assertFalse(prize.isEmpty());
        assertEquals(prize.getHoverName().getString() + " Chicken", chicken.getCustomName().getString());
        assertEquals(ChatFormatting.YELLOW, ((MutableComponent) chicken.getCustomName()).getColor());
        assertTrue(chicken.isPersistenceRequired());
        assertFalse(chicken.isBaby());

        chicken.kill(level);
        // No item entity may appear after the kill, so the held prize is never dropped.
        assertTrue(all(ItemEntity.class).isEmpty());
    }

    @Test
    void aReloadedChickenKeepsItsPrizeAndDisplays() {
        Chicken chicken = chicken();
        ItemStack prize = chicken.getMainHandItem();
        // After an unload and reload the same stack instance must still be held, and the two
        // riders must not be duplicated, so the level still has exactly two displays.
        level.unloadChunk();
        level.loadChunk();
        assertSame(prize, chicken.getMainHandItem());
        assertEquals(2, chicken.getPassengers().size());
        assertEquals(2, all(Display.class).size());
    }

    @Test
    void oreChanceRollsFromTheConventionalTags() {
        // With oreChance at 1.0 every roll must be one of these tagged items; 50 rolls make a
        // stray pass unlikely.
        config.oreChance = 1.0;
        List<Item> tagged = List.of(Items.IRON_ORE, Items.GOLD_ORE, Items.RAW_IRON, Items.RAW_GOLD, Items.IRON_INGOT, Items.GOLD_INGOT,
                Items.DIAMOND, Items.EMERALD);
        assertTrue(roll(50).stream().allMatch(stack -> tagged.contains(stack.getItem())));
    }

    @Test
    void aRollTakesAnyItemButAirWithCountsPotionsAndEnchantments() {
        // With oreChance at 0 every roll takes the general path; 400 rolls give enough samples for
        // the anyMatch checks on counts and on enchanted and plain diamond tools.
        config.oreChance = 0.0;
        List<ItemStack> rolls = roll(400);
        assertTrue(rolls.stream().noneMatch(stack -> stack.isEmpty() || stack.is(Items.AIR)));
        // Counts are capped at 8 and at the item's stack limit: a diamond sword, which stacks to
        // 1, must come with count 1.
        assertTrue(rolls.stream().allMatch(stack -> stack.getCount() <= Math.min(8, stack.getMaxStackSize())));
        assertTrue(rolls.stream().anyMatch(stack -> stack.getCount() > 1));
        assertTrue(rolls.stream().filter(stack -> stack.is(Items.POTION) || stack.is(Items.TIPPED_ARROW))
                .allMatch(stack -> stack.get(DataComponents.POTION_CONTENTS) != null));
        // This list holds both diamond swords and diamond pickaxes; at least one must be enchanted
        // and at least one plain.
        List<ItemStack> swords = rolls.stream().filter(stack -> stack.is(Items.DIAMOND_SWORD) || stack.is(Items.DIAMOND_PICKAXE)).toList();
        assertTrue(swords.stream().anyMatch(EnchantmentHelper::hasAnyEnchantments));
        assertTrue(swords.stream().anyMatch(stack -> !EnchantmentHelper.hasAnyEnchantments(stack)));

        // With both options off, no roll in a fresh batch may carry potion contents or any
        // enchantment.
        config.randomPotionTypes = false;
        config.randomEnchantments = false;
        assertTrue(roll(400).stream().noneMatch(stack -> stack.get(DataComponents.POTION_CONTENTS) != null
                || EnchantmentHelper.hasAnyEnchantments(stack)));
    }
}
