// Stands in for Minecraft's renderer factory.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    final class Context {
    }
}
