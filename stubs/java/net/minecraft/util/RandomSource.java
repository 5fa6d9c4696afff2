// Stand-in for Minecraft's RandomSource: java.util.Random behind Minecraft's interface.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        // Backed by java.util.Random, not Minecraft's own generators.
        class JavaRandomSource extends Random implements RandomSource {
        }
        return new JavaRandomSource();
    }

    int nextInt(int bound);

    double nextDouble();

    float nextFloat();

    boolean nextBoolean();
}
