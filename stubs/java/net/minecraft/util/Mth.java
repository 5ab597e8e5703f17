// Stands in for Minecraft's float maths.
package net.minecraft.util;

public final class Mth {

    private Mth() {
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }
}
