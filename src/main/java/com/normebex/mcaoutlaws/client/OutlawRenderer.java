/*
 * Entity renderer that draws an illager as an MCA villager puppet. On each render it syncs the
 * puppet, gives the illager and partial tick to OutlawMcaRenderer so arm poses can be applied,
 * draws the puppet, and clears the pose again. Any failure sets a flag on this renderer instance
 * that is never cleared, after which the wrapped original renderer draws the illager. Texture
 * lookup takes the same branch as rendering.
 */
package com.normebex.mcaoutlaws.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.normebex.mcaoutlaws.MCAOutlaws;

import java.util.Map;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.phys.Vec3;

/**
 * Draws an outlaw as an MCA villager. If that ever fails, the outlaw's own renderer is used from
 * then on.
 */
public class OutlawRenderer<T extends AbstractIllager> extends EntityRenderer<T> {

    /** Types drawn at a size other than a villager's. */
    private static final Map<ResourceLocation, Float> SCALES = Map.of(
        ResourceLocation.fromNamespaceAndPath("illagerinvasion", "inquisitor"), 1.1F
    );

    /**
     * Created per instance from the same context, so every illager type has its own MCA renderer.
     */
    private final OutlawMcaRenderer mcaRenderer;
    private final EntityRenderer<T> fallback;
    /**
     * Set on the first failure and never reset.
     */
    private boolean broken;

    public OutlawRenderer(EntityRendererProvider.Context context, EntityRenderer<T> fallback) {
        super(context);
        this.mcaRenderer = new OutlawMcaRenderer(context);
        this.fallback = fallback;
        this.shadowRadius = 0.5F;
    }

    @Override
    public void render(T illager, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffers, int packedLight) {
        if (!broken) {
            // The push is matched by the pop in finally, so the scale and any partial transforms
            // are discarded even when rendering throws.
            poseStack.pushPose();
            try {
                // Lookup is by registry id; the inquisitor, for example, is scaled by 1.1 on every
                // axis, and unlisted types keep a scale of 1.
                Float scale = SCALES.get(BuiltInRegistries.ENTITY_TYPE.getKey(illager.getType()));
                if (scale != null) {
                    poseStack.scale(scale, scale, scale);
                }
                VillagerEntityMCA puppet = OutlawPuppets.sync(illager);
                // This must happen before rendering, because getRenderType reads the stored
                // illager when it picks the render type.
                mcaRenderer.pose(illager, partialTick);
                if (illager instanceof Illusioner illusioner && illusioner.isInvisible()) {
                    // An invisible illusioner shows its illusions instead, as in vanilla.
                    renderIllusions(illusioner, puppet, entityYaw, partialTick, poseStack, buffers, packedLight);
                } else {
                    mcaRenderer.render(puppet, entityYaw, partialTick, poseStack, buffers, packedLight);
                }
            } catch (RuntimeException | LinkageError e) {
                // Give up on MCA for this renderer and use the outlaw's own look from now on.
                broken = true;
                MCAOutlaws.LOGGER.error("Could not draw {} as an MCA outlaw, using its own look from now on",
                    illager.getType(), e);
            } finally {
                // Clearing the pose keeps a later render from applying this illager's arm pose.
                mcaRenderer.pose(null, 0.0F);
                poseStack.popPose();
            }
        }
        // Also runs on the frame that failed, so the outlaw is still drawn that frame; with no
        // original renderer, nothing is drawn.
        if (broken && fallback != null) {
            fallback.render(illager, entityYaw, partialTick, poseStack, buffers, packedLight);
        }
    }

    /** The same villager drawn once per illusion offset, drifting like the vanilla illusions do. */
    private void renderIllusions(Illusioner illusioner, VillagerEntityMCA puppet, float entityYaw,
                                 float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // copyState marked the puppet invisible along with the illusioner; this reverses it for
        // the illusions, and the next sync copies the flag again.
        puppet.setInvisible(false);
        Vec3[] offsets = illusioner.getIllusionOffsets(partialTick);
        // With tickCount 20 and partialTick 0.5, bob is 20.5, and illusion 0 drifts on x by
        // cos(10.25) × 0.025, about -0.017.
        float bob = illusioner.tickCount + partialTick;
        // One copy of the same puppet is drawn per offset, each in its own pushed pose, so
        // translations don't add up.
        for (int i = 0; i < offsets.length; i++) {
            poseStack.pushPose();
            poseStack.translate(
                offsets[i].x + Mth.cos(i + bob * 0.5F) * 0.025,
                offsets[i].y + Mth.cos(i + bob * 0.75F) * 0.0125,
                offsets[i].z + Mth.cos(i + bob * 0.7F) * 0.025
            );
            mcaRenderer.render(puppet, entityYaw, partialTick, poseStack, buffers, packedLight);
            poseStack.popPose();
        }
    }

    @Override
    public ResourceLocation getTextureLocation(T illager) {
        // The MCA branch syncs the puppet too, so a texture lookup can create one.
        return broken && fallback != null
            ? fallback.getTextureLocation(illager)
            : mcaRenderer.getTextureLocation(OutlawPuppets.sync(illager));
    }
}
