/*
 * Copies the illager model's arm poses onto an MCA villager model. OutlawMcaRenderer calls it from
 * getRenderType, after MCA has set the model up, so these rotations override MCA's own arm
 * placement for that frame. The surrender check comes first and overrides the illager's arm pose.
 * For any other state, the illager's arm pose picks a case. Arm poses with no case leave the model
 * untouched, sleeves included. Every case that sets the arms ends by copying them onto the
 * armwear.
 */
package com.normebex.mcaoutlaws.client;

import com.normebex.mcaoutlaws.OutlawRules;

import net.conczin.mca.client.model.VillagerEntityModelMCA;
import net.minecraft.client.model.AnimationUtils;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.AbstractIllager;

/**
 * The arm poses of the vanilla illager model, chosen from the illager's own arm pose and applied
 * to MCA's villager model. An outlaw that looks surrendered holds both hands up instead.
 */
public final class OutlawPoses {

    private OutlawPoses() {
    }

    public static void apply(VillagerEntityModelMCA<?> model, AbstractIllager illager, float ageInTicks) {
        if (OutlawRules.looksSurrendered(illager)) {
            // The arms sway in opposite directions, with a period of about 63 ticks; at ageInTicks
            // 0, cos(0) gives sway 0.05, so the right arm gets -2.85 and the left -2.95.
            float sway = Mth.cos(ageInTicks * 0.1F) * 0.05F;
            model.rightArm.xRot = -2.9F + sway;
            model.rightArm.yRot = 0.0F;
            model.rightArm.zRot = 0.25F;
            model.leftArm.xRot = -2.9F - sway;
            model.leftArm.yRot = 0.0F;
            model.leftArm.zRot = -0.25F;
        } else {
            switch (illager.getArmPose()) {
                case ATTACKING -> {
                    // An attacking outlaw with an empty main hand reaches forward with both arms;
                    // otherwise it swings its held weapon. Both rely on model.attackTime, which
                    // the renderer sets from the entity's attack animation.
                    if (illager.getMainHandItem().isEmpty()) {
                        AnimationUtils.animateZombieArms(model.leftArm, model.rightArm, true, model.attackTime, ageInTicks);
                    } else {
                        AnimationUtils.swingWeaponDown(model.rightArm, model.leftArm, illager, model.attackTime, ageInTicks);
                    }
                }
                case SPELLCASTING -> {
                    // Both arms share one wave value, so they rise and fall together; at
                    // ageInTicks 0 it is 0.25.
                    float wave = Mth.cos(ageInTicks * 0.6662F) * 0.25F;
                    // The arm pivots are moved as well as rotated, so raised arms keep the same
                    // shoulder position.
                    model.rightArm.z = 0.0F;
                    model.rightArm.x = -5.0F;
                    model.leftArm.z = 0.0F;
                    model.leftArm.x = 5.0F;
                    model.rightArm.xRot = wave;
                    model.leftArm.xRot = wave;
                    // 135 degrees in radians, about 2.356, mirrored to negative on the left arm.
                    model.rightArm.zRot = 135.0F * (float) Math.PI / 180.0F;
                    model.leftArm.zRot = -135.0F * (float) Math.PI / 180.0F;
                    model.rightArm.yRot = 0.0F;
                    model.leftArm.yRot = 0.0F;
                }
                case BOW_AND_ARROW -> {
                    // The aiming arms follow the head's yaw and pitch, so the bow points where the
                    // outlaw looks.
                    model.rightArm.yRot = -0.1F + model.head.yRot;
                    model.rightArm.xRot = -(float) (Math.PI / 2) + model.head.xRot;
                    model.leftArm.xRot = -0.9424779F + model.head.xRot;
                    model.leftArm.yRot = model.head.yRot - 0.4F;
                    model.leftArm.zRot = (float) (Math.PI / 2);
                }
                // The flag passed as true treats the outlaw as right-handed.
                case CROSSBOW_HOLD -> AnimationUtils.animateCrossbowHold(model.rightArm, model.leftArm, model.head, true);
                case CROSSBOW_CHARGE -> AnimationUtils.animateCrossbowCharge(model.rightArm, model.leftArm, illager, true);
                case CELEBRATING -> {
                    model.rightArm.z = 0.0F;
                    model.rightArm.x = -5.0F;
                    model.rightArm.xRot = Mth.cos(ageInTicks * 0.6662F) * 0.05F;
                    model.rightArm.zRot = 2.670354F;
                    model.rightArm.yRot = 0.0F;
                    model.leftArm.z = 0.0F;
                    model.leftArm.x = 5.0F;
                    model.leftArm.xRot = Mth.cos(ageInTicks * 0.6662F) * 0.05F;
                    model.leftArm.zRot = -135.0F * (float) Math.PI / 180.0F;
                    model.leftArm.yRot = 0.0F;
                }
                // Poses such as CROSSED or NEUTRAL return early, so MCA's arms and sleeves stay as
                // MCA set them.
                default -> {
                    return;
                }
            }
        }
        // The sleeve layers take the arms' final pose; without this the sleeves would stay in
        // MCA's pose, apart from the arms.
        model.rightArmwear.copyFrom(model.rightArm);
        model.leftArmwear.copyFrom(model.leftArm);
    }
}
