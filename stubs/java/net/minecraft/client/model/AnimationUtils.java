// Stands in for Minecraft's shared arm animations.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.*;

public final class AnimationUtils {

    private AnimationUtils() {
    }

    public static void animateZombieArms(ModelPart leftArm, ModelPart rightArm, boolean aggressive, float attackTime, float ageInTicks) {
        float reach = (aggressive ? -1.8F : -1.6F) + attackTime * 0.6F;
        float sway = (float) Math.cos(ageInTicks * 0.09F) * 0.05F;
        pose(rightArm, leftArm, reach + sway, reach - sway, 0.0F);
    }

    public static void swingWeaponDown(ModelPart rightArm, ModelPart leftArm, Mob mob, float attackTime, float ageInTicks) {
        pose(rightArm, leftArm, -2.4F + attackTime * 1.8F, -0.4F + (float) Math.cos(ageInTicks * 0.09F) * 0.05F, 0.0F);
    }

    public static void animateCrossbowHold(ModelPart rightArm, ModelPart leftArm, ModelPart head, boolean rightHanded) {
        pose(rightArm, leftArm, head.xRot - 1.57F, head.xRot - 1.57F, rightHanded ? 0.4F : -0.4F);
    }

    public static void animateCrossbowCharge(ModelPart rightArm, ModelPart leftArm, LivingEntity entity, boolean rightHanded) {
        // Paces the pull by tickCount modulo 20, whereas Minecraft's version scales it by the
        // ticks spent using the crossbow against its charge duration.
        pose(rightArm, leftArm, -0.95F, -0.95F + (entity.tickCount % 20) * 0.015F, rightHanded ? 0.6F : -0.6F);
    }

    private static void pose(ModelPart rightArm, ModelPart leftArm, float rightXRot, float leftXRot, float yRot) {
        rightArm.xRot = rightXRot;
        leftArm.xRot = leftXRot;
        rightArm.yRot = -yRot;
        leftArm.yRot = yRot;
        rightArm.zRot = leftArm.zRot = 0.0F;
    }
}
