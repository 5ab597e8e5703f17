// Stands in for Minecraft's entity types.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.*;

public class EntityType<T extends Entity> {

    public static final EntityType<Pillager> PILLAGER = register("pillager", Pillager::new, 1.95F);
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator", Vindicator::new, 1.95F);
    // The evoker is a spellcaster with empty hands.
    public static final EntityType<SpellcasterIllager> EVOKER = register("evoker", (type, level) -> new SpellcasterIllager(type, level) { }, 1.95F);
    public static final EntityType<Illusioner> ILLUSIONER = register("illusioner", Illusioner::new, 1.95F);
    /**
     * These two types have no factory here, so create fails on them, where Minecraft builds item
     * entities and gives null for players.
     */
    public static final EntityType<Entity> PLAYER = register("player", null, 1.8F);
    public static final EntityType<Entity> ITEM = register("item", null, 0.25F);

    private final EntityFactory<T> factory;
    private final float height;

    private EntityType(EntityFactory<T> factory, float height) {
        this.factory = factory;
        this.height = height;
    }

    public static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(id, new EntityType<>(factory, height));
    }

    public float getHeight() { return height; }
    public T create(ServerLevel level) { return factory.create(this, level); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(this)); }

    public String getDescriptionId() {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath();
    }

    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = create(level);
        // Faces yaw 0 here, where Minecraft gives each spawned entity a random yaw.
        entity.moveTo(pos.x(), pos.y(), pos.z(), 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), spawnType, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, ServerLevel level);
    }
}
