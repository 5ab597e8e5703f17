// Stands in for the game client's start; the example of the README.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class Main {

    private Main() {
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // args is ignored here; the game's own client main parses it as launch options before it
        // starts the client.
        ModLoader.load(Dist.CLIENT, Path.of("config"));
        var level = new ServerLevel();
        level.addFreshEntity(new ServerPlayer(level, "Steve"));
        for (var type : List.of(EntityType.PILLAGER, EntityType.VINDICATOR, EntityType.EVOKER, EntityType.ILLUSIONER)) {
            var illager = type.spawn(level, new BlockPos(level.entities.size() * 3, 64, 5), MobSpawnType.NATURAL);
            System.out.println("Steve sees: " + illager.getName() + ", holding " + illager.getMainHandItem());
        }
        for (int tick = 0; tick < 300; tick++) {
            level.tick();
        }
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        for (var illager : level.entities) {
            if (illager instanceof AbstractIllager outlaw) {
                ((EntityRenderer<AbstractIllager>) renderers.get(outlaw.getType())).render(outlaw, 0.0F, 0.0F, new PoseStack(), type -> {
                    System.out.println("Drew " + outlaw.getType() + " with " + type.texture());
                    return (x, y, z) -> { };
                }, 0xF000F0);
            }
        }
    }
}
