// Stands in for Minecraft's illager with its raider part.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.Items;

public abstract class AbstractIllager extends Mob {

    private Raid raid;
    private int wave;
    private boolean celebrating;

    protected AbstractIllager(EntityType<? extends AbstractIllager> type, ServerLevel level) {
        super(type, level);
    }

    public Raid getCurrentRaid() { return raid; }
    public void setCurrentRaid(Raid raid) { this.raid = raid; }
    public int getWave() { return wave; }
    public void setWave(int wave) { this.wave = wave; }
    public void setCelebrating(boolean celebrating) { this.celebrating = celebrating; }

    /**
     * Decided in one place here for every illager, where Minecraft's base illager returns neutral
     * and each kind picks its own pose.
     */
    public IllagerArmPose getArmPose() {
        return celebrating ? IllagerArmPose.CELEBRATING
                : getMainHandItem().is(Items.CROSSBOW) ? IllagerArmPose.CROSSBOW_HOLD
                : !isAggressive() ? IllagerArmPose.NEUTRAL
                : getMainHandItem().is(Items.BOW) ? IllagerArmPose.BOW_AND_ARROW : IllagerArmPose.ATTACKING;
    }

    @Override
    public void discard() {
        if (raid != null) {
            raid.removeFromRaid(this, false);
        }
        super.discard();
    }

    public enum IllagerArmPose {
        ATTACKING, SPELLCASTING, BOW_AND_ARROW, CROSSBOW_HOLD, CROSSBOW_CHARGE, CELEBRATING, NEUTRAL
    }
}
