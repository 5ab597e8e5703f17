// Stands in for Minecraft's own illager renderers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractIllager;

public class IllagerRenderer<T extends AbstractIllager> extends EntityRenderer<T> {

    public IllagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T illager, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight) {
        // Only fetches a buffer and draws nothing here, unlike Minecraft's illager renderers,
        // which draw the model.
        buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(illager)));
    }

    @Override
    public ResourceLocation getTextureLocation(T illager) {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(illager.getType());
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/entity/illager/" + id.getPath() + ".png");
    }
}
