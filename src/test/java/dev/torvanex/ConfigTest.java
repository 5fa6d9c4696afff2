/*
 * Writes chicken_lottery.json into the Fabric config directory, clears the cached config with
 * rereadConfig, and checks what LotteryConfig.get() then loads and writes back. The tests cover a
 * missing file, a partial file, empty or broken content, a path that cannot be read, and value
 * clamping. HostTest deletes the file and clears the cache after each test.
 */
package dev.torvanex;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.nio.file.*;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** The config file, read as a new run reads it. */
class ConfigTest extends HostTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("chicken_lottery.json");

    /**
     * The order matters: write the file, drop the cached instance, then call get(), so the new
     * text is read instead of the earlier values.
     */
    private LotteryConfig read(String json) throws Exception {
        Files.writeString(file, json);
        rereadConfig();
        return LotteryConfig.get();
    }

    @Test
    void aMissingFileIsWrittenWithEveryFieldAndAbsentFieldsKeepTheirDefaults() throws Exception {
        Files.deleteIfExists(file);
        rereadConfig();
        LotteryConfig.get();
        // The rewritten file has one key for each public field of LotteryConfig.
        assertEquals(LotteryConfig.class.getFields().length, JsonParser.parseString(Files.readString(file)).getAsJsonObject().size());

        // A partial file keeps the given value (5), fills missing fields with their defaults
        // (layDelayMinTicks 1200), and is rewritten with every field.
        LotteryConfig config = read("{\"feedMaxLevel\": 5}");
        assertEquals(5, config.feedMaxLevel);
        assertEquals(1200, config.layDelayMinTicks);
        assertEquals(LotteryConfig.class.getFields().length, JsonParser.parseString(Files.readString(file)).getAsJsonObject().size());
    }

    @Test
    void anEmptyOrUnreadableFileGivesTheDefaults() throws Exception {
        assertEquals(0.2, read("").oreChance);
        assertEquals(0.2, read("{ not json").oreChance);
        Files.delete(file);
        // A directory at the file's path makes the read fail, and the defaults are used.
        Files.createDirectory(file);
        rereadConfig();
        assertTrue(LotteryConfig.get().catchChickensWithEmptyHand);
    }

    @Test
    void valuesAreClamped() throws Exception {
        // A max below the min is raised to the min (300 becomes 600), a breeding max below the
        // feed max is raised to it (2 becomes 5), and a min below 20 is raised to 20.
        LotteryConfig config = read("{\"layDelayMinTicks\": 600, \"layDelayMaxTicks\": 300, \"feedMaxLevel\": 5, \"breedingMaxLevel\": 2}");
        assertEquals(600, config.layDelayMaxTicks);
        assertEquals(5, config.breedingMaxLevel);
        assertEquals(20, read("{\"layDelayMinTicks\": 5}").layDelayMinTicks);
    }
}
