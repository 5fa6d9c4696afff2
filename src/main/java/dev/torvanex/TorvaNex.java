/*
 * Wires the mod into the game at startup. It loads the config, registers attachments and items,
 * and strips chicken spawns from every biome when blockNaturalSpawns is set. It forwards entity
 * load and unload to LotteryChickens and adds a right-click handler, a first-join gift and a
 * /torvanex egg command. The right-click handler acts only on server-side chickens that
 * LotteryChickens.isOurs accepts. It tests actions in a fixed order, so one click does at most one
 * thing: shift toggles laying, then come empty-hand catch, feed, imprint, enchanting-table max-out
 * and reroll.
 */
package dev.torvanex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TorvaNex implements ModInitializer {
    public static final String MOD_ID = "chicken_lottery";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LotteryConfig.get(); // load config early
        LotteryAttachments.register();
        LotteryItems.register();

        // Removes natural chicken spawns when the config asks for it.
        BiomeModifications.create(id("no_chicken_spawns")).add(
            ModificationPhase.REMOVALS,
            BiomeSelectors.all(),
            context -> {
                // The flag is read when the biome modification runs, not when it is registered.
                if (LotteryConfig.get().blockNaturalSpawns) {
                    context.getMobSpawnSettings().removeSpawnsOfEntityType(LotteryCompat.entityType("chicken"));
                }
            }
        );

        ServerEntityEvents.ENTITY_LOAD.register(LotteryChickens::onEntityLoad);
        ServerEntityEvents.ENTITY_UNLOAD.register(LotteryChickens::onEntityUnload);

        // Right-click a chicken with the feed to upgrade it, with an empty hand
        // to pick it up, or shift-right-click to toggle laying.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            // Client-side calls and chickens that are not lottery chickens fall through with PASS,
            // so only the server changes state and ordinary chickens keep vanilla behaviour.
            if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.PASS;
            if (!(entity instanceof Chicken chicken)) return InteractionResult.PASS;
            if (!LotteryChickens.isOurs(chicken)) return InteractionResult.PASS;

            // Shift-right-click with the main hand toggles laying.
            if (player.isShiftKeyDown() && hand == InteractionHand.MAIN_HAND) {
                boolean paused = !LotteryChickens.isPaused(chicken);
                LotteryChickens.setPaused(chicken, paused);
                tell(player, paused
                    ? Component.literal("Stopped laying").withStyle(ChatFormatting.RED)
                    : Component.literal("Laying again").withStyle(ChatFormatting.GREEN));
                // The pitch is lower when laying stops (0.7) and higher when it resumes (1.4).
                chicken.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.6f, paused ? 0.7f : 1.4f);
                // Returning a non-PASS result ends the interaction here, so no later check or
                // vanilla handling runs for this click.
                return InteractionResult.SUCCESS_SERVER;
            }

            ItemStack held = player.getItemInHand(hand);

            // Empty hand picks the chicken up as an egg.
            if (held.isEmpty() && hand == InteractionHand.MAIN_HAND
                    && LotteryConfig.get().catchChickensWithEmptyHand) {
                return catchChicken(player, chicken, serverLevel);
            }

            // Accepted from either hand, unlike the shift toggle, the catch and the Imprinter.
            if (held.is(LotteryItems.LOTTERY_FEED)) {
                return feed(player, chicken, held);
            }

            if (held.is(LotteryItems.IMPRINTER) && hand == InteractionHand.MAIN_HAND) {
                return imprint(player, chicken, held, serverLevel);
            }

            if (held.is(Items.ENCHANTING_TABLE) && LotteryConfig.get().enchantingTableMaxesOut) {
                return maxEnchantments(player, chicken, held, serverLevel);
            }

            // Rerolling needs a chicken carrying ITEM_TAG and costs one reroll item unless the
            // player has infinite materials.
            if (held.is(rerollItem()) && chicken.entityTags().contains(LotteryChickens.ITEM_TAG)) {
                if (!player.hasInfiniteMaterials()) held.shrink(1);
                LotteryChickens.reroll(chicken, serverLevel);
                return InteractionResult.SUCCESS_SERVER;
            }

            return InteractionResult.PASS;
        });

        // Hand out the Origin Egg on a player's first join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The player tag persists with the player, so the egg is given at most once per player
            // while the option is on.
            if (!LotteryConfig.get().giveOriginEggOnFirstJoin) return;
            ServerPlayer player = handler.player;
            if (player.entityTags().contains(LotteryChickens.PLAYER_EGG_TAG)) return;
            // The tag is added before the egg is given, so a second join never repeats the gift.
            player.addTag(LotteryChickens.PLAYER_EGG_TAG);
            giveOriginEgg(player);
            player.sendSystemMessage(Component.literal("You have been given the Origin Chicken Egg. Throw it."));
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("torvanex")
                .then(Commands.literal("egg")
                    .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                    .executes(context -> {
                        ServerPlayer player = context.getSource().getPlayerOrException();
                        giveOriginEgg(player);
                        context.getSource().sendSuccess(() -> Component.literal("Have another Origin Chicken Egg."), false);
                        return 1;
                    })));
        });

        LOGGER.info("Chicken Lottery ready - no chickens will spawn in the world.");
    }

    /** Bundle the chicken up as a caught egg and remove it from the world. */
    private static InteractionResult catchChicken(Player player, Chicken chicken, ServerLevel level) {
        // The caught egg is built from the chicken before it is discarded, so its state is still
        // readable.
        ItemStack egg = OriginEgg.createCaughtEgg(chicken, level.registryAccess());
        LotteryChickens.removeDisplays(chicken);
        chicken.discard();

        if (player instanceof ServerPlayer serverPlayer) {
            giveOrDrop(serverPlayer, egg);
            serverPlayer.sendSystemMessage(Component.literal("Picked up ").withStyle(ChatFormatting.GRAY)
                .append(egg.getHoverName().copy().withStyle(ChatFormatting.WHITE)), true);
        }
        // The discarded chicken's coordinates are still valid, so the poof appears where it stood.
        level.sendParticles(ParticleTypes.POOF, chicken.getX(), chicken.getY() + 0.4, chicken.getZ(), 8, 0.2, 0.2, 0.2, 0.0);
        return InteractionResult.SUCCESS_SERVER;
    }

    private static InteractionResult feed(Player player, Chicken chicken, ItemStack held) {
        LotteryConfig config = LotteryConfig.get();
        int level = LotteryChickens.getSpeedLevel(chicken);
        // At or past the cap, no feed is consumed, but SUCCESS_SERVER still swallows the click.
        if (level >= config.feedMaxLevel) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendSystemMessage(Component.literal("This chicken is as fast as feed can make it - breed two of them.")
                    .withStyle(ChatFormatting.GRAY), true);
            }
            return InteractionResult.SUCCESS_SERVER;
        }

        if (!player.hasInfiniteMaterials()) held.shrink(1);
        LotteryChickens.setSpeedLevel(chicken, level + 1);
        // Caps the running countdown at the new, shorter delay; for example, eggTime 6000 with a
        // new layDelay of 2400 becomes 2400, so the next egg comes sooner.
        chicken.eggTime = Math.min(chicken.eggTime, LotteryChickens.layDelay(chicken));

        // Feeding can also add one enchantment to the held prize.
        Holder<Enchantment> added = null;
        // The chicken's main-hand item is its prize, so the added enchantment lands on what it
        // lays.
        if (config.enchantOnFeed && chicken.level() instanceof ServerLevel enchantLevel) {
            LotteryEnchanting.Result result = LotteryEnchanting.addOne(
                chicken.getMainHandItem(), enchantLevel, chicken.getRandom());
            if (result != null) {
                added = result.enchantment();
                // Saved because applyPrize restarts the countdown and would undo the shortening
                // above.
                int eggTime = chicken.eggTime;
                LotteryChickens.applyPrize(chicken, result.stack());
                // applyPrize restarts the countdown; keep the one shortened above.
                chicken.eggTime = eggTime;
                LotteryChickens.refreshDisplays(chicken);
            }
        }

        if (player instanceof ServerPlayer serverPlayer) {
            // layDelay is in ticks, so dividing by 20 gives seconds, floored at 1; 30 ticks shows
            // 1s, and 10 ticks would show 0 without the floor.
            int seconds = Math.max(1, LotteryChickens.layDelay(chicken) / 20);
            MutableComponent message = Component.literal("Speed ").withStyle(ChatFormatting.GRAY)
                .append(LotteryChickens.levelLabel(chicken))
                .append(Component.literal(" - lays every " + seconds + "s").withStyle(ChatFormatting.GRAY));
            if (added != null) {
                message.append(Component.literal(" + ").withStyle(ChatFormatting.GRAY))
                    .append(added.value().description().copy().withStyle(ChatFormatting.AQUA));
            }
            // The true argument shows the message above the hotbar instead of in chat.
            serverPlayer.sendSystemMessage(message, true);
        }
        if (chicken.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, chicken.getX(), chicken.getY() + 0.8,
                chicken.getZ(), 10, 0.3, 0.3, 0.3, 0.0);
        }
        chicken.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.8f, 1.6f);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Rewrite which item this chicken lays: a single copy of the item in the
     * player's off hand, components included.
     */
    private static InteractionResult imprint(Player player, Chicken chicken, ItemStack imprinter, ServerLevel level) {
        // The Imprinter is held in the main hand, and the item to copy comes from the off hand.
        ItemStack wanted = player.getOffhandItem();
        if (wanted.isEmpty()) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.sendSystemMessage(Component.literal(
                    "Hold the item you want in your off hand, then use the Imprinter.").withStyle(ChatFormatting.GRAY), true);
            }
            return InteractionResult.SUCCESS_SERVER;
        }

        // Copied before the off-hand stack is shrunk, so the imprinted prize keeps its components
        // and is not reduced by that shrink.
        ItemStack chosen = wanted.copy();
        chosen.setCount(1); // eggs are singles
        LotteryChickens.applyPrize(chicken, chosen);
        LotteryChickens.refreshDisplays(chicken);

        // With infinite materials neither the copied item nor the Imprinter is used up.
        if (!player.hasInfiniteMaterials()) {
            wanted.shrink(1);
            imprinter.shrink(1);
        }
        level.sendParticles(ParticleTypes.END_ROD, chicken.getX(), chicken.getY() + 0.8, chicken.getZ(),
            15, 0.3, 0.3, 0.3, 0.02);
        chicken.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.8f, 1.2f);

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.sendSystemMessage(Component.literal("This chicken now lays ").withStyle(ChatFormatting.GRAY)
                .append(chosen.getHoverName().copy().withStyle(ChatFormatting.WHITE)), true);
        }
        return InteractionResult.SUCCESS_SERVER;
    }

    /** Use an enchanting table on a maxed lottery chicken to bump its enchantments to their highest level. */
    private static InteractionResult maxEnchantments(Player player, Chicken chicken, ItemStack table, ServerLevel level) {
        LotteryConfig config = LotteryConfig.get();
        ItemStack prize = chicken.getMainHandItem();
        // Requires full feed; with a feedMaxLevel of 10 the message reads "Feed this chicken to
        // 10/10 first."
        if (LotteryChickens.getSpeedLevel(chicken) < config.feedMaxLevel) {
            tell(player, Component.literal("Feed this chicken to " + config.feedMaxLevel + "/"
                + config.feedMaxLevel + " first.").withStyle(ChatFormatting.GRAY));
            return InteractionResult.SUCCESS_SERVER;
        }
        if (!EnchantmentHelper.hasAnyEnchantments(prize)) {
            tell(player, Component.literal("Nothing on this item to max out.").withStyle(ChatFormatting.GRAY));
            return InteractionResult.SUCCESS_SERVER;
        }
        // maxOut works on the chicken's own held stack, and that same stack is passed back to
        // applyPrize below; a false result means no level could be raised.
        if (!LotteryEnchanting.maxOut(prize)) {
            tell(player, Component.literal("Already at the highest levels.").withStyle(ChatFormatting.GRAY));
            return InteractionResult.SUCCESS_SERVER;
        }
        LotteryChickens.applyPrize(chicken, prize);
        LotteryChickens.refreshDisplays(chicken);
        // The table is consumed only after a successful max-out; every earlier return costs
        // nothing.
        if (!player.hasInfiniteMaterials()) table.shrink(1);
        level.sendParticles(ParticleTypes.ENCHANT, chicken.getX(), chicken.getY() + 1.0, chicken.getZ(),
            30, 0.4, 0.4, 0.4, 0.5);
        chicken.playSound(SoundEvents.ENCHANTMENT_TABLE_USE, 1.0f, 1.0f);
        tell(player, Component.literal("Enchantments maxed on ").withStyle(ChatFormatting.GRAY)
            .append(prize.getHoverName().copy().withStyle(ChatFormatting.WHITE)));
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Messages go above the hotbar, and players that are not ServerPlayer get nothing.
     */
    private static void tell(Player player, Component message) {
        if (player instanceof ServerPlayer serverPlayer) serverPlayer.sendSystemMessage(message, true);
    }

    /**
     * The configured id is parsed on every call; an unparseable string or an unknown item falls
     * back to a gold nugget.
     */
    public static Item rerollItem() {
        Identifier id = Identifier.tryParse(LotteryConfig.get().rerollItem);
        return id == null ? Items.GOLD_NUGGET : BuiltInRegistries.ITEM.getOptional(id).orElse(Items.GOLD_NUGGET);
    }

    private static void giveOriginEgg(ServerPlayer player) {
        giveOrDrop(player, OriginEgg.create());
    }

    private static void giveOrDrop(ServerPlayer player, ItemStack stack) {
        // A stack the inventory does not take is spawned at the player, half a block up, with a
        // 10-tick pickup delay.
        if (player.getInventory().add(stack)) return;
        ItemEntity dropped = new ItemEntity(player.level(), player.getX(), player.getY() + 0.5, player.getZ(), stack);
        dropped.setPickUpDelay(10);
        player.level().addFreshEntity(dropped);
    }

    /**
     * Every mod id uses the MOD_ID namespace, so id("speed_level") gives
     * chicken_lottery:speed_level.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
