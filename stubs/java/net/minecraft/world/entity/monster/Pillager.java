// Stands in for Minecraft's pillager.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;

public class Pillager extends AbstractIllager {

    private boolean chargingCrossbow;

    public Pillager(EntityType<? extends Pillager> type, ServerLevel level) {
        super(type, level);
    }

    public boolean isChargingCrossbow() { return chargingCrossbow; }
    /**
     * A plain field here, where Minecraft syncs this flag to clients as entity data.
     */
    public void setChargingCrossbow(boolean chargingCrossbow) { this.chargingCrossbow = chargingCrossbow; }
    @Override public IllagerArmPose getArmPose() { return chargingCrossbow ? IllagerArmPose.CROSSBOW_CHARGE : super.getArmPose(); }
    @Override protected ItemStack createSpawnWeapon() { return new ItemStack(Items.CROSSBOW, 1); }
}
