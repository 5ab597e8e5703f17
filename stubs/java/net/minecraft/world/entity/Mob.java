// Stands in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {

    private LivingEntity target;
    private boolean aggressive, persistenceRequired;

    public Mob(EntityType<? extends Mob> type, ServerLevel level) {
        super(type, level);
    }

    public LivingEntity getTarget() { return target; }
    public boolean isAggressive() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    protected ItemStack createSpawnWeapon() { return ItemStack.EMPTY; }

    public void setTarget(LivingEntity target) {
        var event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
        if (!event.isCanceled()) {
            this.target = event.getNewAboutToBeSetTarget();
        }
    }

    public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object spawnData) {
        // Only sets the main-hand weapon and returns nothing, where Minecraft's finalizeSpawn
        // returns spawn group data and also rolls things like left-handedness.
        setItemSlot(EquipmentSlot.MAINHAND, createSpawnWeapon());
    }
}
