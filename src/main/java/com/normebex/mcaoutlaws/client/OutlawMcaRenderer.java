package com.normebex.mcaoutlaws.client;

import net.conczin.mca.client.render.VillagerEntityMCARenderer;
import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.monster.AbstractIllager;

/**
 * MCA's villager renderer with one change: while an outlaw is being drawn, its arm pose is applied
 * to the model right before the render type is picked, after MCA has set the model up.
 */
public class OutlawMcaRenderer extends VillagerEntityMCARenderer {

    /**
     * Set by pose() just before a draw and cleared right after, so it is null whenever the puppet
     * is drawn outside OutlawRenderer.
     */
    private AbstractIllager posing;
    private float partialTick;

    public OutlawMcaRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void pose(AbstractIllager illager, float partialTick) {
        this.posing = illager;
        this.partialTick = partialTick;
    }

    @Override
    protected RenderType getRenderType(VillagerEntityMCA entity, boolean showBody, boolean translucent, boolean showOutline) {
        // With no outlaw posing, MCA's own arm pose is kept.
        if (posing != null) {
            // The age uses the puppet's tickCount, which OutlawPuppets copies from the illager.
            OutlawPoses.apply(getModel(), posing, entity.tickCount + partialTick);
        }
        return super.getRenderType(entity, showBody, translucent, showOutline);
    }
}
