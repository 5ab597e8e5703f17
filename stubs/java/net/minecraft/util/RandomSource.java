// Stands in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * A java.util.Random here, unlike Minecraft's RandomSource interface.
 */
public class RandomSource extends Random {

    private RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create(long seed) { return new RandomSource(seed); }
    public static RandomSource create() { return create(new Random().nextLong()); }
}
