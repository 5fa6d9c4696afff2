/*
 * Runs the whole walkthrough once. A new server and player join, and the first inventory slot
 * (where joining puts the Origin Chicken Egg) is moved into the main hand and thrown. The stack
 * the hatched chicken lays is printed with its lore, then put in the hand and thrown in turn.
 * throwAndLay drives each throw and clears the level before it returns, so the second throw starts
 * with no leftover chicken, displays or items.
 */
package dev.torvanex;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/** The README's example: a player joins, throws the Origin Chicken Egg, then the Lottery Egg its chicken lays. */
public final class Example {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, 0);
        server.join(player);
        player.chat.forEach(line -> System.out.println("Chat: " + line.getString()));
        // The stack is read from slot 0 and placed in the main hand, so the throw uses the egg
        // given at join.
        player.setItemInHand(InteractionHand.MAIN_HAND, player.getInventory().getItem(0));

        // The first call returns whatever the Origin chicken lays; its lore is printed before that
        // stack is thrown by the second call.
        ItemStack lotteryEgg = throwAndLay(player, level);
        lotteryEgg.get(DataComponents.LORE).lines().forEach(line -> System.out.println("  " + line.getString()));
        player.setItemInHand(InteractionHand.MAIN_HAND, lotteryEgg);
        throwAndLay(player, level);
    }

    private static ItemStack throwAndLay(ServerPlayer player, ServerLevel level) {
        System.out.println("Throws: " + player.getMainHandItem().getHoverName().getString());
        player.throwEgg();
        // This first tick is not counted: it lets the egg land and hatch, so the printed count
        // covers only the wait for a laid item.
        level.tick();
        // The loop has no upper bound and stops only when an item entity appears, so a chicken
        // that never lays keeps it running.
        for (int tick = 1; ; tick++) {
            level.tick();
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ItemEntity laid) {
                    System.out.println("Laid after " + tick + " ticks: " + laid.getItem().getCount() + " x "
                            + laid.getItem().getHoverName().getString());
                    // Every entity is discarded, including the chicken and its displays, so the
                    // next call can only find items laid by the chicken hatched from its own
                    // throw.
                    level.getAllEntities().forEach(Entity::discard);
                    return laid.getItem();
                }
            }
        }
    }
}
