// Stands in for Minecraft's spellcasting illager.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;

public abstract class SpellcasterIllager extends AbstractIllager {

    private boolean castingSpell;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, ServerLevel level) {
        super(type, level);
    }

    /**
     * Takes a flag here, where Minecraft sets a spell type instead.
     */
    public void setIsCastingSpell(boolean castingSpell) { this.castingSpell = castingSpell; }
    @Override public IllagerArmPose getArmPose() { return castingSpell ? IllagerArmPose.SPELLCASTING : super.getArmPose(); }
}
