/*
 * Keeps one MCA villager per illager, to be drawn in the illager's place. sync looks the villager
 * up, creates it if it is missing or belongs to another level, then copies the illager's current
 * state onto it and returns it. Looks are applied only when a villager is created, while position,
 * rotation, animation and equipment are copied on every call. OutlawRenderer calls sync for each
 * render and for texture lookups.
 */
package com.normebex.mcaoutlaws.client;

import com.normebex.mcaoutlaws.OutlawLooks;

import java.util.Map;
import java.util.WeakHashMap;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.item.ItemStack;

/**
 * One MCA villager per outlaw, kept in step with the outlaw's position, rotation, animation state
 * and equipment so that MCA's renderer can draw it in the outlaw's place.
 */
public final class OutlawPuppets {

    /**
     * Keys are held weakly, and the map is not synchronized.
     */
    private static final Map<AbstractIllager, VillagerEntityMCA> PUPPETS = new WeakHashMap<>();

    private OutlawPuppets() {
    }

    public static VillagerEntityMCA sync(AbstractIllager illager) {
        VillagerEntityMCA puppet = PUPPETS.get(illager);
        // Levels are compared by identity, so a newly loaded level gives the illager a new puppet.
        if (puppet == null || puppet.level() != illager.level()) {
            // A puppet holds its level and so its key: puppets of a level left behind are dropped.
            PUPPETS.values().removeIf(other -> other.level() != illager.level());
            puppet = create(illager);
            PUPPETS.put(illager, puppet);
        }
        copyState(illager, puppet);
        return puppet;
    }

    private static VillagerEntityMCA create(AbstractIllager illager) {
        OutlawLooks looks = OutlawLooks.of(illager);
        // The villager type comes from the chosen gender and is created in the illager's level.
        VillagerEntityMCA puppet = new VillagerEntityMCA(looks.gender().getVillagerType(), illager.level(), looks.gender());
        looks.applyTo(puppet);
        return puppet;
    }

    /**
     * Both current and previous values are copied, so interpolation with partialTick lands where
     * the illager's does; with yRotO 10, yRot 20 and partialTick 0.5, both yield 15.
     */
    private static void copyState(AbstractIllager illager, VillagerEntityMCA puppet) {
        puppet.setPos(illager.getX(), illager.getY(), illager.getZ());
        puppet.xo = illager.xo;
        puppet.yo = illager.yo;
        puppet.zo = illager.zo;
        puppet.xOld = illager.xOld;
        puppet.yOld = illager.yOld;
        puppet.zOld = illager.zOld;

        puppet.setYRot(illager.getYRot());
        puppet.yRotO = illager.yRotO;
        puppet.setXRot(illager.getXRot());
        puppet.xRotO = illager.xRotO;
        puppet.yBodyRot = illager.yBodyRot;
        puppet.yBodyRotO = illager.yBodyRotO;
        puppet.yHeadRot = illager.yHeadRot;
        puppet.yHeadRotO = illager.yHeadRotO;

        // OutlawMcaRenderer adds partialTick to this tickCount to get the age it poses by, so
        // sways follow the illager's age.
        puppet.tickCount = illager.tickCount;
        puppet.setOnGround(illager.onGround());
        puppet.setPose(illager.getPose());
        puppet.setInvisible(illager.isInvisible());

        // The field is set directly, so the puppet counts as riding without being added to the
        // vehicle's passengers.
        puppet.vehicle = illager.getVehicle();

        puppet.walkAnimation.position = illager.walkAnimation.position;
        puppet.walkAnimation.speed = illager.walkAnimation.speed;
        puppet.walkAnimation.speedOld = illager.walkAnimation.speedOld;

        // These drive the model's attackTime, which the attacking arm poses read.
        puppet.attackAnim = illager.attackAnim;
        puppet.oAttackAnim = illager.oAttackAnim;
        puppet.swinging = illager.swinging;
        puppet.swingingArm = illager.swingingArm;
        puppet.swingTime = illager.swingTime;

        puppet.hurtTime = illager.hurtTime;
        puppet.hurtDuration = illager.hurtDuration;
        puppet.deathTime = illager.deathTime;

        puppet.setAggressive(illager.isAggressive());
        // Only pillagers carry a charging flag; for other types the puppet's flag is left as it
        // was.
        if (illager instanceof Pillager pillager) {
            puppet.setChargingCrossbow(pillager.isChargingCrossbow());
        }

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack worn = illager.getItemBySlot(slot);
            // Stacks are replaced only when they differ, and the copy keeps the puppet from
            // sharing a stack object with the illager.
            if (!ItemStack.matches(puppet.getItemBySlot(slot), worn)) {
                puppet.setItemSlot(slot, worn.copy());
            }
        }
    }
}
