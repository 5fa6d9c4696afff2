// Stand-in for Fabric API's BiomeModifications: applied by the stand-in server at start.
package net.fabricmc.fabric.api.biome.v1;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeModifications {
    private static final List<Step> STEPS = new ArrayList<>();

    public static BiomeModification create(Identifier id) { return new BiomeModification(); }

    /** The host's part: each step, phase by phase, on every biome its selector takes. */
    public static void apply(List<Biome> biomes) {
        for (ModificationPhase phase : ModificationPhase.values()) {
            for (Step step : STEPS) {
                for (Biome biome : biomes) {
                    if (step.phase() == phase && step.selector().test(() -> biome)) {
                        // Unlike Fabric, the context here offers only removal of a type's spawn
                        // entries, so no other biome setting can be changed.
                        step.modifier().accept(() -> type -> biome.mobSpawns().removeIf(type::equals));
                    }
                }
            }
        }
    }

    private record Step(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
    }

    public static final class BiomeModification {
        public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                Consumer<BiomeModificationContext> modifier) {
            STEPS.add(new Step(phase, selector, modifier));
            return this;
        }
    }
}
