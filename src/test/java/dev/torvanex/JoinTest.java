/*
 * Checks the first-join gift and the torvanex egg command. A first join must put the gold,
 * glinting Origin Chicken Egg with two lore lines into slot 0 and send one chat line, and a second
 * join must add nothing. A full inventory drops the egg with a pickup delay, and the option can
 * turn the gift off. The command works only for a player source with permission level 2.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

/** First join and /torvanex egg. */
class JoinTest extends HostTest {
    @Test
    void firstJoinGivesTheOriginEggOnce() {
        server.join(player);
        ItemStack egg = player.getInventory().getItem(0);
        assertTrue(OriginEgg.isOriginEgg(egg));
        assertEquals("Origin Chicken Egg", egg.getHoverName().getString());
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) egg.getHoverName()).getColor());
        assertEquals(2, egg.get(DataComponents.LORE).lines().size());
        assertTrue(egg.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals("You have been given the Origin Chicken Egg. Throw it.", player.chat.get(0).getString());

        // A second join of the same player leaves slot 1 empty and sends no new message, so the
        // egg is given only once.
        server.join(player);
        assertTrue(player.getInventory().getItem(1).isEmpty());
        assertEquals(1, player.chat.size());
    }

    @Test
    void aFullInventoryDropsTheEggAndTheOptionTurnsItOff() {
        fillInventory();
        server.join(player);
        ItemEntity dropped = all(ItemEntity.class).get(0);
        assertTrue(OriginEgg.isOriginEgg(dropped.getItem()));
        // The dropped egg has a pickup delay set.
        assertTrue(dropped.hasPickUpDelay());

        config.giveOriginEggOnFirstJoin = false;
        // A fresh player is used because the first one has already joined; with the option off it
        // gets neither the egg nor the message.
        ServerPlayer other = new ServerPlayer(level, 0);
        server.join(other);
        assertTrue(other.getInventory().getItem(0).isEmpty());
        assertTrue(other.chat.isEmpty());
    }

    @Test
    void eggCommandIsForGamemasterPlayers() {
        // Permission level 2 is enough to run the command; the player from HostTest has level 0.
        ServerPlayer op = new ServerPlayer(level, 2);
        server.getCommands().performCommand(op.createCommandSourceStack(), "torvanex egg");
        assertTrue(OriginEgg.isOriginEgg(op.getInventory().getItem(0)));
        assertEquals("Have another Origin Chicken Egg.", op.chat.get(0).getString());

        server.getCommands().performCommand(player.createCommandSourceStack(), "torvanex egg");
        assertTrue(player.getInventory().getItem(0).isEmpty());
        // A level-0 player gets Brigadier's unknown-command error, so the command is hidden from
        // them rather than refused with its own message.
        assertTrue(player.chat.get(0).getString().startsWith("Unknown or incomplete command"));

        // The server's own source has no player, so the command replies on the console with this
        // error.
        server.getCommands().performCommand(server.createCommandSourceStack(), "torvanex egg");
        assertEquals("A player is required to run this command here", server.console.get(0).getString());
    }
}
