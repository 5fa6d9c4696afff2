package dev.torvanex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Lazily loaded singleton, read once per run. Fields missing from the file keep the defaults set
 * here.
 */
public class LotteryConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static LotteryConfig instance;

    /** Give each player an origin egg the first time they join. */
    public boolean giveOriginEggOnFirstJoin = true;
    /** Natural/chunk/spawner-spawned chickens never exist; only deliberate spawns make them. */
    public boolean blockNaturalSpawns = true;
    /** Eggs always hatch a chicken. */
    public boolean alwaysHatchEggs = true;
    /** Chickens hatched from eggs spawn as adults. */
    public boolean hatchFullyGrown = true;
    /** Lottery chickens that spawn as babies are grown up immediately. */
    public boolean bredChicksFullyGrown = true;
    /** Shortest base egg delay, in ticks. */
    public int layDelayMinTicks = 1200;
    /** Longest base egg delay, in ticks. */
    public int layDelayMaxTicks = 1200;
    public boolean randomEnchantments = true;
    public boolean randomPotionTypes = true;
    /** Show the prize item floating above the chicken. */
    public boolean showItemOnChicken = true;
    /** Show the egg timer above the chicken. */
    public boolean showTimerOnChicken = true;
    /** When rerolling, add one enchantment per speed level to the new prize. */
    public boolean enchantOnFeed = true;
    public boolean enchantingTableMaxesOut = true;
    public boolean prizeEggs = true;
    /** Chance that breeding passes on a parent's traits. */
    public double breedingInheritChance = 0.5;
    /** Item that rerolls a chicken's prize when fed. */
    public String rerollItem = "minecraft:gold_nugget";
    /** Chance of rolling an ore. */
    public double oreChance = 0.20;

    /**
     * How much each speed level shortens egg time: egg time x= (1 - this) per level.
     */
    public double speedPerLevel = 0.25;
    /** Highest speed level reachable by feeding. */
    public int feedMaxLevel = 3;
    /** Highest speed level reachable by breeding. */
    public int breedingMaxLevel = 64;
    /** Lower bound for the egg delay, in ticks. */
    public int minLayTicks = 20 * 5;
    /** Chance that breeding produces an egg chicken; 0.0 disables it. */
    public double breedingEggChickenChance = 0.0;
    /** Chickens can be picked up with an empty hand. */
    public boolean catchChickensWithEmptyHand = true;

    public static LotteryConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static LotteryConfig load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("chicken_lottery.json");
        LotteryConfig config = new LotteryConfig();
        try {
            if (Files.exists(path)) {
                LotteryConfig read = GSON.fromJson(Files.readString(path), LotteryConfig.class);
                // An empty file parses to null, which leaves the defaults in place.
                if (read != null) {
                    config = read;
                }
            }
            // Writing back adds any missing fields to the file with their current values.
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (Exception e) {
            TorvaNex.LOGGER.warn("Could not read/write config, using defaults", e);
        }
        // Defensive clamping so bad values can't crash the mod.
        if (config.layDelayMinTicks < 20) {
            config.layDelayMinTicks = 20;
        }
        if (config.layDelayMaxTicks < config.layDelayMinTicks) {
            config.layDelayMaxTicks = config.layDelayMinTicks;
        }
        // Breeding can always reach at least the feed cap.
        if (config.breedingMaxLevel < config.feedMaxLevel) {
            config.breedingMaxLevel = config.feedMaxLevel;
        }
        return config;
    }
}
