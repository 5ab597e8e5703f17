// Stands in for NeoForge's event posted when an entity is added to a level.
package net.neoforged.neoforge.event.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.*;

public class EntityJoinLevelEvent extends Event implements ICancellableEvent {

    private final Entity entity;
    /**
     * ServerLevel here; NeoForge's holds a Level, since it also fires client-side.
     */
    private final ServerLevel level;
    private final boolean loadedFromDisk;

    public EntityJoinLevelEvent(Entity entity, ServerLevel level, boolean loadedFromDisk) {
        this.entity = entity;
        this.level = level;
        this.loadedFromDisk = loadedFromDisk;
    }

    public Entity getEntity() { return entity; }
    public ServerLevel getLevel() { return level; }
    public boolean loadedFromDisk() { return loadedFromDisk; }
}
