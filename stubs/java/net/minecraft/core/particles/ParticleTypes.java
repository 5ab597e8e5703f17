// Stands in for Minecraft's particle types.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {

    public static final ResourceLocation HAPPY_VILLAGER = ResourceLocation.parse("happy_villager");

    private ParticleTypes() {
    }
}
