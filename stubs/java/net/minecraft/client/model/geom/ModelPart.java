// Stands in for Minecraft's model part.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;

import org.joml.*;

public class ModelPart {

    public float x, y, z, xRot, yRot, zRot;
    private final float length;

    public ModelPart(float x, float y, float length) {
        this.x = x;
        this.y = y;
        this.length = length;
    }

    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
    }

    // Model units are sixteenths of a block with y down; the box is drawn as its far end, such as the hand of an arm.
    public void render(PoseStack poseStack, VertexConsumer buffer) {
        var end = poseStack.last().translate(x / 16.0F, y / 16.0F, z / 16.0F, new Matrix4f()).rotateZYX(zRot, yRot, xRot)
                .transformPosition(new Vector3f(0.0F, length / 16.0F, 0.0F));
        buffer.addVertex(end.x, end.y, end.z);
    }
}
