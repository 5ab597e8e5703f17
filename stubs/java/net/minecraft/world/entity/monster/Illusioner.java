// Stands in for Minecraft's illusioner.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;

public class Illusioner extends SpellcasterIllager {

    private final Vec3[] illusionOffsets = new Vec3[4];

    public Illusioner(EntityType<? extends Illusioner> type, ServerLevel level) {
        super(type, level);
        // Scatters the first illusions.
        setInvisible(false);
    }

    /**
     * Ignores partialTick and returns the live array, where Minecraft returns a new array blended
     * between the previous and current offsets.
     */
    public Vec3[] getIllusionOffsets(float partialTick) { return illusionOffsets; }
    @Override protected ItemStack createSpawnWeapon() { return new ItemStack(Items.BOW, 1); }

    @Override
    public void setInvisible(boolean invisible) {
        super.setInvisible(invisible);
        for (int i = 0; i < illusionOffsets.length; i++) {
            illusionOffsets[i] = new Vec3((random.nextDouble() - 0.5) * 3, random.nextDouble() / 2, (random.nextDouble() - 0.5) * 3);
        }
    }
}
