/*
 * Checks the laying cycle and the displays that ride a chicken. Tests set eggTime low and advance
 * ticks so a lay happens, then read the laid item entities. They cover the copy of the prize laid,
 * the delay for each speed level, the origin chicken's eggs, babies and jockeys that do not lay,
 * and the item display, the text display and its four label tiers.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

/** Laying and the displays. */
class LayTest extends HostTest {
    private ItemStack laid() {
        // Returns the stack of the first item entity; fails if nothing has been laid.
        return all(ItemEntity.class).get(0).getItem();
    }

    private String label(Chicken chicken) {
        // Reads the text of the first text-display rider, or returns null when the chicken has
        // none.
        return chicken.getPassengers().stream().filter(Display.TextDisplay.class::isInstance).map(Display.TextDisplay.class::cast)
                .findFirst().map(display -> display.getText().getString()).orElse(null);
    }

    @Test
    void anItemChickenLaysACopyOfItsPrizeAndNoEggAndAnEmptyHandedOneRollsOneFirst() {
        Chicken chicken = chicken();
        ItemStack prize = chicken.getMainHandItem();
        // With eggTime 2, two ticks bring it to the lay.
        chicken.eggTime = 2;
        tick(2);
        assertEquals(1, all(ItemEntity.class).size());
        // The laid stack matches the prize in item, components and count but is a separate
        // instance, so the chicken keeps its own.
        assertTrue(ItemStack.isSameItemSameComponents(prize, laid()) && prize.getCount() == laid().getCount() && prize != laid());
        // The timer is reset to a full delay afterwards, above 1000 at speed 0.
        assertTrue(chicken.eggTime > 1000);

        all(ItemEntity.class).get(0).discard();
        // A chicken with an empty hand first rolls a new prize into its hand, then lays a copy of
        // it.
        chicken.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        chicken.eggTime = 1;
        tick(1);
        assertTrue(!laid().isEmpty() && ItemStack.isSameItemSameComponents(chicken.getMainHandItem(), laid()));
    }

    @Test
    void theLayDelayShrinksWithSpeedDownToItsFloor() {
        Chicken chicken = chicken();
        // Each level multiplies the 1200-tick base by 0.75 and rounds, with a floor of 100: 1200 ×
        // 0.75^4 = 379.7 gives 380, and 1200 × 0.75^9 = 90.1 is raised to 100.
        int[] delays = {1200, 900, 675, 506, 380, 285, 214, 160, 120, 100};
        for (int speed = 0; speed < delays.length; speed++) {
            LotteryChickens.setSpeedLevel(chicken, speed);
            assertEquals(delays[speed], LotteryChickens.layDelay(chicken));
        }
    }

    @Test
    void theEggChickenLaysLotteryEggsOrWithoutPrizeEggsOrdinaryOnes() {
        Chicken chicken = chicken();
        // makeOrigin turns the chicken into the Egg Chicken, which lays a Lottery Egg whose first
        // lore line names the prize it holds.
        LotteryChickens.makeOrigin(chicken);
        chicken.eggTime = 1;
        tick(1);
        ItemStack prize = OriginEgg.readPrize(laid(), server.registryAccess());
        assertEquals("Lottery Egg", laid().getHoverName().getString());
        assertEquals("Hatches: " + prize.getHoverName().getString(), laid().get(DataComponents.LORE).lines().get(0).getString());
        assertFalse(prize.isEmpty());

        // Shrinking empties the laid stack, so the later anyMatch can only succeed on the new lay.
        laid().shrink(1);
        config.prizeEggs = false;
        // A timer above layDelayMaxTicks is pulled down within one tick.
        chicken.eggTime = 5000;
        tick(1);
        assertTrue(chicken.eggTime <= config.layDelayMaxTicks);
        chicken.eggTime = 1;
        tick(1);
        // With prizeEggs off, the Egg Chicken lays an ordinary egg with no custom data.
        assertTrue(all(ItemEntity.class).stream().anyMatch(item -> item.getItem().is(Items.EGG) && item.getItem().get(DataComponents.CUSTOM_DATA) == null));
    }

    @Test
    void babiesAndJockeysDoNotLay() {
        Chicken baby = chicken();
        // A negative age makes a baby; neither the baby nor the jockey lays within 3 ticks, even
        // though both timers start at 1.
        baby.setAge(-100);
        Chicken jockey = chicken();
        jockey.setChickenJockey(true);
        baby.eggTime = 1;
        jockey.eggTime = 1;
        tick(3);
        assertTrue(all(ItemEntity.class).isEmpty());
    }

    @Test
    void displaysShowThePrizeAndTheTimerUntilTheChickenIsKilled() {
        Chicken chicken = chicken();
        Display.ItemDisplay shown = (Display.ItemDisplay) chicken.getPassengers().stream().filter(Display.ItemDisplay.class::isInstance).findFirst().orElseThrow();
        assertTrue(ItemStack.isSameItemSameComponents(chicken.getMainHandItem(), shown.getItemStack()));
        // The default delay of 1200 ticks shows as 60s; 20 ticks later 1180 ticks remain, shown as
        // 59s.
        assertEquals("60s", label(chicken));
        tick(20);
        assertEquals("59s", label(chicken));
        LotteryChickens.setPaused(chicken, true);
        // A paused chicken's label shows STOPPED instead of the time.
        assertEquals("STOPPED", label(chicken));

        // Killing the chicken also removes its display riders.
        chicken.kill(level);
        assertTrue(all(Display.class).isEmpty());
    }

    @Test
    void theLevelLabelHasFourTiers() {
        Chicken chicken = chicken();
        // Levels up to 3 show as "n/3", yellow below 3 and green at 3; 4 shows "BRED 4" in purple
        // and 8 shows "MAXED 8" in red.
        Object[][] tiers = {{1, "1/3", ChatFormatting.YELLOW}, {3, "3/3", ChatFormatting.GREEN},
            {4, "BRED 4", ChatFormatting.LIGHT_PURPLE}, {8, "MAXED 8", ChatFormatting.RED}};
        for (Object[] tier : tiers) {
            LotteryChickens.setSpeedLevel(chicken, (int) tier[0]);
            MutableComponent label = (MutableComponent) LotteryChickens.levelLabel(chicken);
            assertEquals(tier[1], label.getString());
            assertEquals(tier[2], label.getColor());
            // The text display joins the level label and the timer with two spaces.
            assertEquals(tier[1] + "  60s", label(chicken));
        }
    }

    @Test
    void noLabelAtSpeedZeroWithoutTimerAndNothingWithoutDisplays() {
        // With the timer off, a speed-0 chicken has no level label either, so it gets no text
        // display; with the item display also off, it has no riders at all.
        config.showTimerOnChicken = false;
        assertNull(label(chicken()));
        config.showItemOnChicken = false;
        assertTrue(chicken().getPassengers().isEmpty());
    }
}
