// Stands in for MCA's villager model.
package net.conczin.mca.client.model;

import com.mojang.blaze3d.vertex.*;

import java.util.List;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.client.model.geom.ModelPart;

/**
 * Draws only the head, arms and armwear, each as one vertex at its far end, unlike MCA's model,
 * which renders textured boxes for a whole body.
 */
public class VillagerEntityModelMCA<T extends VillagerEntityMCA> {

    private static final ModelPart RIGHT_SHOULDER = new ModelPart(-5.0F, 2.0F, 10.0F), LEFT_SHOULDER = new ModelPart(5.0F, 2.0F, 10.0F);

    public final ModelPart head = new ModelPart(0.0F, 0.0F, -8.0F), rightArm = new ModelPart(-5.0F, 2.0F, 10.0F),
            leftArm = new ModelPart(5.0F, 2.0F, 10.0F), rightArmwear = new ModelPart(-5.0F, 2.0F, 10.0F),
            leftArmwear = new ModelPart(5.0F, 2.0F, 10.0F);
    public float attackTime;

    public void setupAnim(T villager, float limbSwing, float limbSwingAmount, float headYaw, float headPitch) {
        head.yRot = (float) Math.toRadians(headYaw);
        head.xRot = (float) Math.toRadians(headPitch);
        rightArm.copyFrom(RIGHT_SHOULDER);
        leftArm.copyFrom(LEFT_SHOULDER);
        rightArm.xRot = (float) Math.sin(limbSwing * 0.6F) * limbSwingAmount * 0.8F;
        leftArm.xRot = -rightArm.xRot;
        rightArmwear.copyFrom(rightArm);
        leftArmwear.copyFrom(leftArm);
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer) {
        List.of(head, rightArm, leftArm, rightArmwear, leftArmwear).forEach(part -> part.render(poseStack, buffer));
    }
}
