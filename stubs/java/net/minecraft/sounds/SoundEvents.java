// Stands in for Minecraft's sound events.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {

    /**
     * Plain ids here, where Minecraft's constants are sound event objects.
     */
    public static final ResourceLocation SHIELD_BREAK = ResourceLocation.parse("item.shield.break");
    public static final ResourceLocation VILLAGER_CELEBRATE = ResourceLocation.parse("entity.villager.celebrate");

    private SoundEvents() {
    }
}
