/*
 * Sends right-clicks on chickens through player.interactOn with a chosen main-hand stack, then
 * checks the returned result, the chicken's state and the newest action-bar text. The tests cover
 * sneak toggling, catching with an empty hand, feed, the Imprinter, the enchanting table, the
 * reroll item, and clicks that must pass to the host. The chicken(Item) helper spawns through
 * HostTest and then replaces the rolled prize, so names and messages can be predicted.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

/** Right-clicks on chickens, through the use-entity callback as the host fires it. */
class ClickTest extends HostTest {
    private Chicken chicken(Item prize) {
        Chicken chicken = chicken();
        // applyPrize overwrites the random prize from the spawn with a fixed item, so names such
        // as "Diamond Chicken Egg" can be asserted.
        LotteryChickens.applyPrize(chicken, new ItemStack(prize));
        return chicken;
    }

    private InteractionResult click(Chicken chicken, ItemStack held) {
        // The given stack instance goes into the hand, so tests can read its count afterwards to
        // see how many were used.
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return player.interactOn(chicken);
    }

    private String actionBar() {
        // Only the newest message is read; this throws if nothing was sent to the action bar.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    @Test
    void sneakClickTogglesLaying() {
        Chicken chicken = chicken(Items.DIAMOND);
        // While sneaking, an empty-hand click toggles laying instead of catching the chicken.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS_SERVER, click(chicken, ItemStack.EMPTY));
        assertEquals("Stopped laying", actionBar());
        // While the chicken is stopped, 40 ticks leave eggTime unchanged; after it resumes, one
        // tick lowers it by exactly one.
        int eggTime = chicken.eggTime;
        tick(40);
        assertEquals(eggTime, chicken.eggTime);
        click(chicken, ItemStack.EMPTY);
        assertEquals("Laying again", actionBar());
        tick(1);
        assertEquals(eggTime - 1, chicken.eggTime);
    }

    @Test
    void anEmptyHandCatchesTheChickenAsAnEggThatHatchesItAgain() {
        Chicken chicken = chicken(Items.DIAMOND_SWORD);
        // Speed 2 and eggTime 300 are set before the catch, so the test can check that the egg
        // brings both back.
        LotteryChickens.setSpeedLevel(chicken, 2);
        chicken.eggTime = 300;
        click(chicken, ItemStack.EMPTY);
        // The catch removes the chicken and its displays, leaving the level with no entities at
        // all.
        assertTrue(level.getAllEntities().isEmpty());
        ItemStack egg = player.getInventory().getItem(0);
        assertEquals("Diamond Sword Chicken Egg", egg.getHoverName().getString());
        // The two lore lines are joined with ", " here, so this expects "Hatches: Diamond Sword"
        // followed by "Speed 2/3".
        assertEquals("Hatches: Diamond Sword, Speed 2/3", String.join(", ", egg.get(DataComponents.LORE).lines().stream().map(Component::getString).toList()));
        assertEquals("Picked up Diamond Sword Chicken Egg", actionBar());

        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        player.throwEgg();
        tick(1);
        Chicken again = all(Chicken.class).get(0);
        assertTrue(again.getMainHandItem().is(Items.DIAMOND_SWORD));
        assertEquals(2, LotteryChickens.getSpeedLevel(again));
        // The hatched chicken's timer must not exceed the 300 ticks it had when caught.
        assertTrue(again.eggTime <= 300);
        // The static pending values must add up to zero once the hatch is done, so the next
        // spawned chicken does not inherit them.
        assertEquals(0, LotteryChickens.pendingSpeed + LotteryChickens.pendingTime);
    }

    @Test
    void aFullInventoryDropsTheCaughtEggAndTheOptionLeavesTheClickToTheHost() {
        // With every slot full the caught egg cannot go into the inventory, so it lands as an item
        // entity.
        fillInventory();
        click(chicken(Items.DIAMOND), ItemStack.EMPTY);
        assertEquals("Diamond Chicken Egg", all(ItemEntity.class).get(0).getItem().getHoverName().getString());

        // With catching turned off, an empty-hand click returns PASS and the chicken stays alive.
        config.catchChickensWithEmptyHand = false;
        Chicken chicken = chicken(Items.DIAMOND);
        assertEquals(InteractionResult.PASS, click(chicken, ItemStack.EMPTY));
        assertTrue(chicken.isAlive());
    }

    @Test
    void feedSpeedsUpAndEnchantsUntilTheCap() {
        Chicken chicken = chicken(Items.DIAMOND_SWORD);
        chicken.eggTime = 100;
        // The stack of 5 is reused across every click below, so its count records how many feeds
        // each click used.
        ItemStack feed = new ItemStack(LotteryItems.LOTTERY_FEED, 5);
        click(chicken, feed);
        assertEquals(1, LotteryChickens.getSpeedLevel(chicken));
        assertEquals(4, feed.getCount());
        // Feeding raises the speed level but leaves the running timer at 100.
        assertEquals(100, chicken.eggTime);
        assertTrue(chicken.getCustomName().getString().endsWith(" [Speed 1]"));
        // At speed 1 the delay is 1200 × 0.75 = 900 ticks, which is 45s at 20 ticks a second,
        // matching the table in LayTest.
        assertTrue(actionBar().startsWith("Speed 1/3 - lays every 45s + "));
        assertEquals(1, EnchantmentHelper.getEnchantmentsForCrafting(chicken.getMainHandItem()).keySet().size());

        click(chicken, feed);
        click(chicken, feed);
        click(chicken, feed);
        // Of these three clicks only two raise the speed, taking it to the cap of 3; the third is
        // refused with this message and uses no feed, so 5 − 1 − 2 leaves 2.
        assertEquals("This chicken is as fast as feed can make it - breed two of them.", actionBar());
        assertEquals(3, LotteryChickens.getSpeedLevel(chicken));
        assertEquals(2, feed.getCount());
        // In creative mode the feed count stays at 2, and with enchantOnFeed off the fresh
        // chicken's prize stays unenchanted.
        player.setCreative(true);
        config.enchantOnFeed = false;
        chicken = chicken(Items.DIAMOND_SWORD);
        click(chicken, feed);
        assertEquals(2, feed.getCount());
        assertFalse(EnchantmentHelper.hasAnyEnchantments(chicken.getMainHandItem()));
    }

    @Test
    void theImprinterCopiesOneOfTheOffHandItem() {
        ItemStack wanted = new ItemStack(Items.EMERALD, 3);
        wanted.set(DataComponents.CUSTOM_NAME, Component.literal("Lucky"));
        ItemStack imprinter = new ItemStack(LotteryItems.IMPRINTER, 2);
        Chicken chicken = chicken(Items.DIAMOND);
        // With nothing in the off hand the Imprinter is refused and not used.
        click(chicken, imprinter);
        assertEquals("Hold the item you want in your off hand, then use the Imprinter.", actionBar());
        assertEquals(2, imprinter.getCount());

        player.setItemSlot(EquipmentSlot.OFFHAND, wanted);
        // With three named emeralds in the off hand, the prize becomes one emerald that keeps its
        // custom name; one emerald and one Imprinter are taken.
        click(chicken, imprinter);
        ItemStack prize = chicken.getMainHandItem();
        assertTrue(prize.is(Items.EMERALD) && prize.getCount() == 1 && prize.getHoverName().getString().equals("Lucky"));
        assertEquals(2, wanted.getCount());
        assertEquals(1, imprinter.getCount());
        assertEquals("This chicken now lays Lucky", actionBar());
        // With the hands swapped, clicking while holding the emerald does nothing, and the
        // Imprinter count stays at 1.
        player.setItemSlot(EquipmentSlot.OFFHAND, imprinter);
        click(chicken, wanted);
        assertEquals(1, imprinter.getCount());
    }

    @Test
    void theEnchantingTableMaxesOutAt3Of3AndTellsWhyNot() {
        Chicken chicken = chicken(Items.DIAMOND_SWORD);
        ItemStack table = new ItemStack(Items.ENCHANTING_TABLE, 2);
        // The table is refused below 3/3, then refused on an unenchanted prize, then raises
        // sharpness from 2 to 5, then reports it is already maxed; only the click that works uses
        // a table, taking the count from 2 to 1.
        click(chicken, table);
        assertEquals("Feed this chicken to 3/3 first.", actionBar());
        LotteryChickens.setSpeedLevel(chicken, 3);
        click(chicken, table);
        assertEquals("Nothing on this item to max out.", actionBar());
        chicken.getMainHandItem().enchant(enchantment("sharpness"), 2);
        click(chicken, table);
        assertEquals("Enchantments maxed on Diamond Sword", actionBar());
        assertEquals(5, EnchantmentHelper.getEnchantmentsForCrafting(chicken.getMainHandItem()).levels().get(enchantment("sharpness")));
        click(chicken, table);
        assertEquals("Already at the highest levels.", actionBar());
        assertEquals(1, table.getCount());
        config.enchantingTableMaxesOut = false;
        // With the option off, the table click is passed to the host.
        assertEquals(InteractionResult.PASS, click(chicken, table));
    }

    @Test
    void theRerollItemRollsANewPrizeForItemChickensOnly() {
        Chicken chicken = chicken(Items.DIAMOND);
        ItemStack prize = chicken.getMainHandItem();
        LotteryChickens.setSpeedLevel(chicken, 2);
        chicken.eggTime = 10;
        ItemStack nuggets = new ItemStack(Items.GOLD_NUGGET, 3);
        // One nugget is used; the prize is replaced, the speed level is kept, the timer restarts
        // above 10, and the name follows the new prize.
        click(chicken, nuggets);
        assertEquals(2, nuggets.getCount());
        assertNotSame(prize, chicken.getMainHandItem());
        assertEquals(2, LotteryChickens.getSpeedLevel(chicken));
        assertTrue(chicken.eggTime > 10);
        assertTrue(chicken.getCustomName().getString().startsWith(chicken.getMainHandItem().getHoverName().getString() + " Chicken"));

        Chicken eggChicken = chicken();
        // makeOrigin leaves the chicken with no prize item, so the reroll item passes on it and is
        // not used.
        LotteryChickens.makeOrigin(eggChicken);
        assertEquals(InteractionResult.PASS, click(eggChicken, nuggets));
        assertEquals(2, nuggets.getCount());

        // rerollItem falls back to the gold nugget both for a string that does not parse as an id
        // and for an id that is not registered.
        config.rerollItem = "Not An Id!";
        assertEquals(Items.GOLD_NUGGET, TorvaNex.rerollItem());
        config.rerollItem = "minecraft:no_such_item";
        assertEquals(Items.GOLD_NUGGET, TorvaNex.rerollItem());
        config.rerollItem = "minecraft:diamond";
        assertEquals(Items.DIAMOND, TorvaNex.rerollItem());
    }

    @Test
    void clicksTheModDoesNotUseAreLeftToTheHost() {
        // A held item the mod does not use returns PASS on a prize chicken.
        assertEquals(InteractionResult.PASS, click(chicken(Items.DIAMOND), new ItemStack(Items.DIAMOND)));
        // This chicken is created but never added to the level, so it gets no prize; even an
        // empty-hand click passes and leaves it alive.
        Chicken notOurs = EntityType.CHICKEN.create(level, EntitySpawnReason.COMMAND);
        assertEquals(InteractionResult.PASS, click(notOurs, ItemStack.EMPTY));
        assertTrue(notOurs.isAlive());
    }
}
