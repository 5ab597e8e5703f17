package com.normebex.mcaoutlaws.client;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Replaces the renderers of the vanilla illagers and, when it is loaded, of Illager Invasion's
 * illagers with ones that draw them as MCA villagers. Each keeps its original renderer as a fallback.
 */
@EventBusSubscriber(modid = "mcaoutlaws", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {

    private static final String ILLAGER_INVASION = "illagerinvasion";
    private static final List<String> ILLAGER_INVASION_ILLAGERS = List.of(
        "alchemist", "archivist", "basher", "firecaller",
        "inquisitor", "invoker", "marauder", "necromancer",
        "provoker", "sorcerer"
    );

    private ClientSetup() {
    }

    /**
     * Runs once when renderers are registered, so a type added to the registry later keeps the
     * renderer it gets from elsewhere.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        replace(event, EntityType.PILLAGER);
        replace(event, EntityType.VINDICATOR);
        replace(event, EntityType.EVOKER);
        replace(event, EntityType.ILLUSIONER);
        if (ModList.get().isLoaded(ILLAGER_INVASION)) {
            for (String name : ILLAGER_INVASION_ILLAGERS) {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath(ILLAGER_INVASION, name);
                // Names this version of Illager Invasion does not register are skipped instead of
                // looked up.
                if (BuiltInRegistries.ENTITY_TYPE.containsKey(id)) {
                    replace(event, illagerType(BuiltInRegistries.ENTITY_TYPE.get(id)));
                }
            }
        }
    }

    /** Treats a registry entry from the list above as an illager type. */
    @SuppressWarnings("unchecked") // the registry only knows it holds some entity type
    private static <T extends AbstractIllager> EntityType<T> illagerType(EntityType<?> type) {
        return (EntityType<T>) type;
    }

    @SuppressWarnings("unchecked")
    private static <T extends AbstractIllager> void replace(
        EntityRenderersEvent.RegisterRenderers event, EntityType<T> type
    ) {
        // The provider is read before ours is registered, so the fallback is the renderer the type
        // had up to now; a type with none gets a null fallback and draws nothing once its outlaw
        // renderer breaks.
        EntityRendererProvider<T> own = (EntityRendererProvider<T>) EntityRenderers.PROVIDERS.get(type);
        event.registerEntityRenderer(type, context -> new OutlawRenderer<>(context, own == null ? null : own.create(context)));
    }
}
