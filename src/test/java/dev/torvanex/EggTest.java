/*
 * Throws eggs from the player's main hand and inspects the chicken one tick later, and also reads
 * prize data directly with OriginEgg.readPrize. An origin egg must hatch the gold-named Egg
 * Chicken with an empty hand, a prize egg must hatch a chicken holding that prize with its
 * enchantments, and a plain egg must hatch a chicken with a random prize. With the hatch options
 * off, the host's odds and baby age apply again.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

/** What a thrown egg hatches. */
class EggTest extends HostTest {
    /**
     * One tick is enough for the egg to land and hatch; the first chicken found is returned, and
     * this fails if none hatched.
     */
    private Chicken hatch(ItemStack egg) {
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        player.throwEgg();
        tick(1);
        return all(Chicken.class).get(0);
    }

    @Test
    void originEggHatchesTheEggChicken() {
        Chicken chicken = hatch(OriginEgg.create());
        assertEquals("Egg Chicken", chicken.getCustomName().getString());
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) chicken.getCustomName()).getColor());
        assertTrue(chicken.entityTags().contains(LotteryChickens.ORIGIN_TAG));
        assertTrue(chicken.getMainHandItem().isEmpty());
        assertFalse(chicken.isBaby());
        // The spawn must clear originSpawnPending, so a later chicken is not also made an origin
        // chicken.
        assertFalse(LotteryChickens.originSpawnPending);
    }

    @Test
    void lotteryEggHatchesItsPrizeWithItsEnchantments() {
        ItemStack prize = new ItemStack(Items.DIAMOND_SWORD);
        prize.enchant(enchantment("sharpness"), 3);
        Chicken chicken = hatch(OriginEgg.createPrizeEgg(prize, server.registryAccess()));
        assertTrue(chicken.getMainHandItem().is(Items.DIAMOND_SWORD));
        assertEquals(EnchantmentHelper.getEnchantmentsForCrafting(prize), EnchantmentHelper.getEnchantmentsForCrafting(chicken.getMainHandItem()));
        // The spawn must leave pendingPrize empty, so the next chicken rolls its own prize instead
        // of reusing this one.
        assertTrue(LotteryChickens.pendingPrize.isEmpty());
    }

    @Test
    void prizeEggsCarryPotionsAndOtherEggsCarryNothing() {
        ItemStack potion = new ItemStack(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(BuiltInRegistries.POTION.get(Identifier.withDefaultNamespace("swiftness")).orElseThrow()));
        // A round trip through createPrizeEgg and readPrize must keep the potion contents.
        ItemStack read = OriginEgg.readPrize(OriginEgg.createPrizeEgg(potion, server.registryAccess()), server.registryAccess());
        assertEquals(potion.get(DataComponents.POTION_CONTENTS), read.get(DataComponents.POTION_CONTENTS));

        assertTrue(OriginEgg.readPrize(new ItemStack(Items.EGG), server.registryAccess()).isEmpty());
        ItemStack broken = new ItemStack(Items.EGG);
        // An int stored under the PRIZE key is not a readable prize, and readPrize returns an
        // empty stack instead of failing.
        CustomData.update(DataComponents.CUSTOM_DATA, broken, nbt -> nbt.putInt(OriginEgg.PRIZE, 7));
        assertTrue(OriginEgg.readPrize(broken, server.registryAccess()).isEmpty());
    }

    @Test
    void plainEggHatchesARandomPrize() {
        Chicken chicken = hatch(new ItemStack(Items.EGG));
        assertTrue(chicken.entityTags().contains(LotteryChickens.ITEM_TAG));
        assertFalse(chicken.getMainHandItem().isEmpty());
    }

    @Test
    void withBothOptionsOffTheHostsOddsAndBabyAgeStand() {
        config.alwaysHatchEggs = false;
        config.hatchFullyGrown = false;
        config.bredChicksFullyGrown = false;
        // Creative mode keeps the egg stack from being used up, so all 80 throws come from the
        // same held stack.
        player.setCreative(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.EGG));
        for (int i = 0; i < 80; i++) {
            player.throwEgg();
        }
        tick(1);
        int hatched = all(Chicken.class).size();
        // With alwaysHatchEggs off, some eggs out of 80 should hatch but not all; with the grown
        // options off, every hatched chicken stays a baby.
        assertTrue(hatched > 0 && hatched < 80, hatched + " of 80 hatched");
        assertTrue(all(Chicken.class).stream().allMatch(Chicken::isBaby));
    }
}
