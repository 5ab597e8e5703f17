// Stands in for MCA's genders.
package net.conczin.mca.entity.ai.relationship;

import java.util.Locale;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.world.entity.EntityType;

public enum Gender {
    MALE, FEMALE;

    private final EntityType<VillagerEntityMCA> villagerType = EntityType.register(
            "mca:" + name().toLowerCase(Locale.ROOT) + "_villager", (type, level) -> new VillagerEntityMCA(type, level, this), 1.95F);

    public EntityType<VillagerEntityMCA> getVillagerType() { return villagerType; }
}
