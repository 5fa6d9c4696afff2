/*
 * Turns chickens into lottery chickens: each one holds a prize item in its main hand, counts down
 * an egg timer, and carries floating item and text displays as passengers. onEntityLoad is the
 * entry point. It discards blocked chickens and leaves already-tagged chickens' prizes alone.
 * Otherwise it reads the static pending fields to make an origin chicken, apply a given prize, or
 * roll a random one. Per-chicken state lives on the chicken itself as entity tags and attachments
 * (speed level, display UUIDs). The egg delay shrinks geometrically with speed level, and
 * refreshDisplays or tickLabel rebuild the label from the timer and level.
 */
package dev.torvanex;

import com.mojang.math.Transformation;

import dev.torvanex.mixin.DisplayAccessor;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class LotteryChickens {
    /**
     * Marks an egg chicken that carries no prize; together with ITEM_TAG it is how isOurs
     * recognises an already-initialized chicken.
     */
    public static final String ORIGIN_TAG = "chicken_lottery_origin";
    public static final String ITEM_TAG = "chicken_lottery_item";
    /**
     * Any chicken carrying this tag is discarded the moment it loads, before any other check.
     */
    public static final String BLOCKED_TAG = "chicken_lottery_blocked";
    /**
     * Display tags identify our own passengers, so lookups and removals never touch other entities
     * riding the chicken.
     */
    public static final String DISPLAY_TAG = "chicken_lottery_display";
    public static final String LABEL_TAG = "chicken_lottery_label";
    /**
     * Only the presence of this tag matters; statusLabel shows STOPPED in red while it is set.
     */
    public static final String PAUSED_TAG = "chicken_lottery_paused";
    /** Tag marking a player who has already received an egg. */
    public static final String PLAYER_EGG_TAG = "chicken_lottery_got_egg";

    /** When set, the next chicken initialized becomes an origin chicken. */
    public static boolean originSpawnPending = false;

    // When set, the next chicken initialized gets this prize, speed level and timer cap.
    public static ItemStack pendingPrize = ItemStack.EMPTY;
    /**
     * Read by onEntityLoad only when positive, and nothing in onEntityLoad clears it, so it
     * applies to every chicken initialized while it is set.
     */
    public static int pendingSpeed = 0;
    /**
     * Used only to lower the egg timer, never to raise it.
     */
    public static int pendingTime = 0;

    private LotteryChickens() {
    }

    /** Only let through spawn kinds that are deliberate in-world actions. */
    public static boolean isAllowedSpawnReason(EntitySpawnReason reason) {
        // LOAD and DIMENSION_TRAVEL are allowed so existing chickens read back from disk or
        // changing dimension pass this check.
        return switch (reason) {
            case BREEDING, TRIGGERED, SPAWN_ITEM_USE, COMMAND, DISPENSER,
                    MOB_SUMMONED, BUCKET, CONVERSION, LOAD, DIMENSION_TRAVEL -> true;
            default -> false; // NATURAL, CHUNK_GENERATION, SPAWNER, etc.
        };
    }

    public static boolean isPaused(Chicken chicken) {
        return chicken.entityTags().contains(PAUSED_TAG);
    }

    public static void setPaused(Chicken chicken, boolean paused) {
        if (paused) {
            chicken.addTag(PAUSED_TAG);
        } else {
            chicken.removeTag(PAUSED_TAG);
        }
        // Refreshing right away swaps the label between the seconds count and STOPPED without
        // waiting for the ticker.
        refreshDisplays(chicken);
    }

    public static boolean isOurs(Chicken chicken) {
        return chicken.entityTags().contains(ITEM_TAG) || chicken.entityTags().contains(ORIGIN_TAG);
    }

    /** Called on EVERY entity load. Decides what a lottery chicken is and applies it. */
    public static void onEntityLoad(Entity entity, ServerLevel level) {
        if (!(entity instanceof Chicken chicken)) {
            return;
        }

        // Checked before isOurs, so a lottery chicken that also has the blocked tag is still
        // removed.
        if (chicken.entityTags().contains(BLOCKED_TAG)) {
            chicken.discard();
            return;
        }

        if (isOurs(chicken)) {
            // Already initialized (it has one of our tags). DON'T re-randomize -- that would make the
            // item change every time the chunk reloads.
            growUp(chicken);
            refreshDisplays(chicken);
            return;
        }

        // Need initialization. Apply any pending speed first so the egg timer uses the right level.
        if (pendingSpeed > 0) {
            // Must come before the branches below, because makeOrigin and applyPrize both call
            // layDelay, which reads the speed level.
            chicken.setAttached(LotteryAttachments.SPEED_LEVEL, pendingSpeed);
        }

        // Priority is origin first, then an explicit pending prize, then a random roll.
        if (originSpawnPending) {
            makeOrigin(chicken);
        } else if (!pendingPrize.isEmpty()) {
            // A copy is passed so each chicken gets its own stack rather than sharing the static
            // pendingPrize instance.
            applyPrize(chicken, pendingPrize.copy());
        } else {
            makeItemChicken(chicken, level);
        }

        growUp(chicken);

        // For example, with eggTime 1200 a pendingTime of 300 gives 300, while a pendingTime of
        // 5000 leaves 1200.
        if (pendingTime > 0) {
            // a pending time can only shorten the current egg timer
            chicken.eggTime = Math.min(pendingTime, chicken.eggTime);
        }
        refreshDisplays(chicken);
    }

    /** Remove floating displays when the chicken truly despawns. */
    public static void onEntityUnload(Entity entity, ServerLevel level) {
        if (!(entity instanceof Chicken chicken)) {
            return;
        }
        Entity.RemovalReason reason = chicken.getRemovalReason();
        // Only kills and discards remove the displays; other removal reasons, such as a chunk
        // unloading, leave them riding.
        if (reason == Entity.RemovalReason.KILLED || reason == Entity.RemovalReason.DISCARDED) {
            removeDisplays(chicken);
        }
    }

    public static void growUp(Chicken chicken) {
        // Only babies are changed; setAge(0) makes the chicken an adult.
        if (LotteryConfig.get().bredChicksFullyGrown && chicken.isBaby()) {
            chicken.setAge(0);
        }
    }

    public static void makeOrigin(Chicken chicken) {
        chicken.addTag(ORIGIN_TAG);
        // Clearing ITEM_TAG and the hand means refreshName skips this chicken and refreshDisplays
        // does no item-display update for it.
        chicken.removeTag(ITEM_TAG);
        chicken.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        chicken.setPersistenceRequired();
        chicken.setCustomName(Component.literal("Egg Chicken").withStyle(ChatFormatting.GOLD));
        // Becoming an origin chicken restarts the egg timer with a fresh delay at the current
        // speed.
        chicken.eggTime = layDelay(chicken);
    }

    public static void makeItemChicken(Chicken chicken, ServerLevel level) {
        ItemStack prize = ItemRoller.roll(level, chicken.getRandom());
        applyPrize(chicken, prize);
    }

    public static void applyPrize(Chicken chicken, ItemStack prize) {
        chicken.addTag(ITEM_TAG);
        chicken.setPersistenceRequired();
        if (LotteryConfig.get().bredChicksFullyGrown && chicken.isBaby()) {
            chicken.setAge(0);
        }
        chicken.setItemSlot(EquipmentSlot.MAINHAND, prize);
        // A drop chance of zero means killing the chicken does not drop the prize.
        chicken.setDropChance(EquipmentSlot.MAINHAND, 0.0F);

        refreshName(chicken);
        // Every new prize restarts the timer, so a reroll also resets the countdown.
        chicken.eggTime = layDelay(chicken);
    }

    /** Feed: discard the item and roll a brand-new egg item, keeping speed. */
    public static void reroll(Chicken chicken, ServerLevel level) {
        ItemStack prize = ItemRoller.roll(level, chicken.getRandom());

        // Each speed level adds one enchantment on top of the rolled item; the first one that
        // cannot be added ends the loop.
        if (LotteryConfig.get().enchantOnFeed) {
            // For example, at speed level 3 up to three enchantments are stacked onto the same
            // prize, each call building on the previous result.
            for (int i = 0; i < getSpeedLevel(chicken); i++) {
                LotteryEnchanting.Result enchanted = LotteryEnchanting.addOne(prize, level, chicken.getRandom());
                if (enchanted == null) {
                    break;
                }
                prize = enchanted.stack();
            }
        }

        applyPrize(chicken, prize);
        refreshDisplays(chicken);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                chicken.getX(), chicken.getY() + 0.8, chicken.getZ(), 12, 0.3, 0.3, 0.3, 0.0);
        chicken.playSound(SoundEvents.CHICKEN_EGG, 1.0F, 1.4F);
    }

    public static int getSpeedLevel(Chicken chicken) {
        Integer level = chicken.getAttached(LotteryAttachments.SPEED_LEVEL);
        // A chicken with no speed attachment counts as level 0.
        return level == null ? 0 : level;
    }

    public static void setSpeedLevel(Chicken chicken, int newLevel) {
        // Negative levels are stored as 0.
        chicken.setAttached(LotteryAttachments.SPEED_LEVEL, Math.max(0, newLevel));
        refreshName(chicken);
        refreshDisplays(chicken);
    }

    /** Ticks until this chicken's egg hatches, based on its speed level. */
    public static int layDelay(Chicken chicken) {
        LotteryConfig config = LotteryConfig.get();
        RandomSource random = chicken.getRandom();
        // Keep the bound positive so nextInt never throws.
        int delta = Math.max(1, config.layDelayMaxTicks - config.layDelayMinTicks);
        // When max is above min, the base falls in [min, max), so the max itself is never rolled.
        int base = config.layDelayMinTicks + random.nextInt(delta);
        int delay = delayForLevel(base, getSpeedLevel(chicken), config);
        // Never hatch faster than the configured floor.
        return Math.max(config.minLayTicks, delay);
    }

    private static int delayForLevel(int baseTicks, int level, LotteryConfig config) {
        // Worked example: speedPerLevel 0.25 at level 2 gives 0.75^2 = 0.5625, so 1200 ticks
        // becomes 675.
        double factor = Math.pow(1.0 - config.speedPerLevel, level);
        return (int) Math.round(baseTicks * factor);
    }

    /** Highest speed level reachable via breeding before egg time clamps to the minimum. */
    public static int maxSpeedLevel() {
        LotteryConfig config = LotteryConfig.get();
        int level = 0;
        // Uses the shortest base delay. With defaults, 1200 × 0.75^8 rounds to 120 (at least 100),
        // but 1200 × 0.75^9 rounds to 90, so the loop stops and returns 8.
        while (level < config.breedingMaxLevel) {
            int next = delayForLevel(config.layDelayMinTicks, level + 1, config);
            if (next < config.minLayTicks) {
                break;
            }
            level++;
        }
        return level;
    }

    public static Component statusLabel(Chicken chicken) {
        Component levelLabel = levelLabel(chicken);
        LotteryConfig config = LotteryConfig.get();
        if (!config.showTimerOnChicken) {
            return levelLabel;
        }
        // Integer division by 20 ticks per second: 1199 ticks shows 59s, and a negative timer
        // shows 0s.
        int secondsLeft = Math.max(0, chicken.eggTime) / 20;
        Component timerPart = isPaused(chicken)
                ? Component.literal("STOPPED").withStyle(ChatFormatting.RED)
                : Component.literal(secondsLeft + "s").withStyle(ChatFormatting.GRAY);
        // At level 0 the level label is empty, so only the timer is shown, without the separator.
        if (levelLabel.getString().isEmpty()) {
            return timerPart;
        }
        return levelLabel.copy()
                .append(Component.literal("  ").withStyle(ChatFormatting.DARK_GRAY))
                .append(timerPart);
    }

    public static Component levelLabel(Chicken chicken) {
        LotteryConfig config = LotteryConfig.get();
        int level = getSpeedLevel(chicken);
        // With feedMaxLevel 3 and the defaults: levels 1–2 show yellow "n/3", level 3 green "3/3",
        // levels 4–7 purple BRED, and level 8 and up red MAXED.
        if (level <= 0) {
            return Component.empty();
        }
        if (level < config.feedMaxLevel) {
            return Component.literal(level + "/" + config.feedMaxLevel).withStyle(ChatFormatting.YELLOW);
        }
        if (level == config.feedMaxLevel) {
            return Component.literal(level + "/" + config.feedMaxLevel).withStyle(ChatFormatting.GREEN);
        }
        // This check only runs for levels above feedMaxLevel, so a fed chicken is never shown as
        // MAXED.
        if (level >= maxSpeedLevel()) {
            return Component.literal("MAXED " + level).withStyle(ChatFormatting.RED);
        }
        return Component.literal("BRED " + level).withStyle(ChatFormatting.LIGHT_PURPLE);
    }

    private static void refreshName(Chicken chicken) {
        // Origin chickens keep their fixed "Egg Chicken" name.
        if (chicken.entityTags().contains(ORIGIN_TAG)) {
            return;
        }
        ItemStack prize = chicken.getMainHandItem();
        if (prize.isEmpty()) {
            return;
        }
        // Produces names such as "Diamond Chicken [Speed 2]", with the speed suffix only above
        // level 0.
        MutableComponent name = prize.getHoverName().copy()
                .append(" Chicken").withStyle(ChatFormatting.YELLOW);
        int level = getSpeedLevel(chicken);
        if (level > 0) {
            name.append(Component.literal(" [Speed " + level + "]").withStyle(ChatFormatting.AQUA));
        }
        chicken.setCustomName(name);
    }

    /** Create, update, or remove the item + text displays riding the chicken. */
    public static void refreshDisplays(Chicken chicken) {
        LotteryConfig config = LotteryConfig.get();
        // Does nothing when item display is disabled in config or when the chicken is not in a
        // server level.
        if (!config.showItemOnChicken || !(chicken.level() instanceof ServerLevel level)) {
            return;
        }
        ItemStack prize = chicken.getMainHandItem();

        Display.ItemDisplay itemDisplay = null;
        Display.TextDisplay textDisplay = null;
        // Existing displays are found among the passengers by tag; if several match, the last one
        // found is used.
        for (Entity passenger : chicken.getPassengers()) {
            if (passenger instanceof Display.ItemDisplay display && display.entityTags().contains(DISPLAY_TAG)) {
                itemDisplay = display;
            } else if (passenger instanceof Display.TextDisplay display && display.entityTags().contains(LABEL_TAG)) {
                textDisplay = display;
            }
        }

        if (!prize.isEmpty()) {
            if (itemDisplay == null) {
                // Entity creation can return null, in which case no item display is attached on
                // this call.
                itemDisplay = (Display.ItemDisplay) LotteryCompat.entityType("item_display")
                        .create(level, EntitySpawnReason.COMMAND);
                if (itemDisplay != null) {
                    itemDisplay.addTag(DISPLAY_TAG);
                    itemDisplay.snapTo(chicken.getX(), chicken.getY(), chicken.getZ(), 0.0F, 0.0F);
                    styleDisplay(itemDisplay, 0.62F, 0.6F, Display.BillboardConstraints.FIXED);
                    level.addFreshEntity(itemDisplay);
                    itemDisplay.startRiding(chicken, true, false);
                    // The UUID is recorded so removeDisplays can still find the display after it
                    // has stopped riding.
                    chicken.setAttached(LotteryAttachments.DISPLAY_ID, itemDisplay.getStringUUID());
                }
            }
            if (itemDisplay != null) {
                // The current prize is copied into the display on every refresh, so it mirrors the
                // hand item without sharing the stack.
                itemDisplay.getSlot(0).set(prize.copy());
            }
        }

        Component text = statusLabel(chicken);
        // An empty label (level 0 with the timer hidden) removes any existing text display instead
        // of creating one.
        if (text.getString().isEmpty()) {
            if (textDisplay != null) {
                textDisplay.discard();
            }
            return;
        }
        if (textDisplay == null) {
            textDisplay = (Display.TextDisplay) LotteryCompat.entityType("text_display")
                    .create(level, EntitySpawnReason.COMMAND);
            if (textDisplay == null) {
                return;
            }
            textDisplay.addTag(LABEL_TAG);
            textDisplay.snapTo(chicken.getX(), chicken.getY(), chicken.getZ(), 0.0F, 0.0F);
            // The text sits higher (1.25) when an item display is below it, and at 0.85 when the
            // chicken holds no prize.
            styleDisplay(textDisplay, prize.isEmpty() ? 0.85F : 1.25F, 0.85F, Display.BillboardConstraints.VERTICAL);
            ((DisplayAccessor.Text) textDisplay).torvaNex$setBackgroundColor(0x40000000);
            level.addFreshEntity(textDisplay);
            textDisplay.startRiding(chicken, true, false);
            chicken.setAttached(LotteryAttachments.LABEL_ID, textDisplay.getStringUUID());
        }
        ((DisplayAccessor.Text) textDisplay).torvaNex$setText(text);
    }

    /** Update the label's timer text in place without rebuilding it (called by the ticker). */
    public static void tickLabel(Chicken chicken) {
        // Only the text is replaced when a label exists, which avoids scanning and creating
        // entities on every tick.
        if (!(chicken.level() instanceof ServerLevel)) {
            return;
        }
        for (Entity passenger : chicken.getPassengers()) {
            if (passenger instanceof Display.TextDisplay display && display.entityTags().contains(LABEL_TAG)) {
                ((DisplayAccessor.Text) display).torvaNex$setText(statusLabel(chicken));
                return; // label already exists; nothing else to refresh every tick
            }
        }
        // no label yet (e.g. speed just became 1) -> fall back to a full refresh
        refreshDisplays(chicken);
    }

    private static void styleDisplay(Display display, float y, float scale, Display.BillboardConstraints billboard) {
        DisplayAccessor.Base accessor = (DisplayAccessor.Base) display;
        accessor.torvaNex$setBillboardConstraints(billboard);
        // Lifts the display by y above its mount and scales it uniformly, with no rotation.
        accessor.torvaNex$setTransformation(new Transformation(
                new Vector3f(0.0F, y, 0.0F),
                new Quaternionf(),
                new Vector3f(scale, scale, scale),
                new Quaternionf()));
        accessor.torvaNex$setViewRange(0.6F);
    }

    public static void removeDisplays(Chicken chicken) {
        // First discards tagged displays still riding, then looks up the stored UUIDs to catch
        // displays that have dismounted.
        for (Entity passenger : chicken.getPassengers()) {
            if (passenger instanceof Display display
                    && (display.entityTags().contains(DISPLAY_TAG) || display.entityTags().contains(LABEL_TAG))) {
                display.discard();
            }
        }
        if (chicken.level() instanceof ServerLevel level) {
            discardTracked(level, chicken.getAttached(LotteryAttachments.DISPLAY_ID));
            discardTracked(level, chicken.getAttached(LotteryAttachments.LABEL_ID));
        }
    }

    private static void discardTracked(ServerLevel level, String uuidString) {
        if (uuidString == null) {
            return;
        }
        try {
            // The tag check ensures a stored UUID can only discard our own displays, even if it
            // resolves to some other entity.
            Entity entity = level.getEntityInAnyDimension(UUID.fromString(uuidString));
            if (entity instanceof Display display
                    && (display.entityTags().contains(DISPLAY_TAG) || display.entityTags().contains(LABEL_TAG))) {
                display.discard();
            }
        } catch (IllegalArgumentException ignored) {
            // malformed uuid; nothing to discard
        }
    }
}
