// Stands in for MCA's villager renderer.
package net.conczin.mca.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.conczin.mca.client.model.VillagerEntityModelMCA;
import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the model once with the clothes texture alone, unlike MCA's renderer, which stacks skin,
 * clothing and hair layers.
 */
public class VillagerEntityMCARenderer extends EntityRenderer<VillagerEntityMCA> {

    private final VillagerEntityModelMCA<VillagerEntityMCA> model = new VillagerEntityModelMCA<>();

    public VillagerEntityMCARenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public VillagerEntityModelMCA<VillagerEntityMCA> getModel() { return model; }
    @Override public ResourceLocation getTextureLocation(VillagerEntityMCA villager) { return ResourceLocation.parse(villager.getClothes()); }

    protected RenderType getRenderType(VillagerEntityMCA villager, boolean showBody, boolean translucent, boolean showOutline) {
        return showBody ? RenderType.entityCutoutNoCull(getTextureLocation(villager)) : null;
    }

    @Override
    public void render(VillagerEntityMCA villager, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        model.attackTime = villager.oAttackAnim + (villager.attackAnim - villager.oAttackAnim) * partialTick;
        model.setupAnim(villager, villager.walkAnimation.position, villager.walkAnimation.speed, villager.yHeadRot - villager.yBodyRot, villager.getXRot());
        RenderType type = getRenderType(villager, !villager.isInvisible(), false, false);
        if (type != null) {
            model.renderToBuffer(poseStack, buffers.getBuffer(type));
        }
    }
}
