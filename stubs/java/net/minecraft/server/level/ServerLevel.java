// Stands in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel {

    // Minecraft's client level is left out: every level here is the server's.
    public final boolean isClientSide = false;
    public final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public boolean isClientSide() { return isClientSide; }
    public long getGameTime() { return gameTime; }
    public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(gameTime); }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        // Refuses an entity only when the join event is cancelled here; Minecraft also refuses one
        // whose UUID is already in the level.
        return !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled() && entities.add(entity);
    }

    public void playSound(Player except, double x, double y, double z, ResourceLocation sound, SoundSource source, float volume, float pitch) {
        players().stream().filter(player -> player != except).forEach(player -> player.receive(
                String.format("sound %s (%s, pitch %.1f) at %.1f %.1f %.1f", sound, source, pitch, x, y, z)));
    }

    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        players().forEach(player -> player.receive(String.format("particles %s x%d at %.1f %.1f %.1f", type, count, x, y, z)));
        return count;
    }

    public void tick() {
        gameTime++;
        for (var entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tickCount++;
                // As its attack goals do, a mob is aggressive while it has a target.
                if (entity instanceof Mob mob) {
                    mob.setAggressive(mob.getTarget() != null);
                }
                // Posts only the Post tick event, with no Pre event and no tick of the entity
                // itself, unlike NeoForge on Minecraft.
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }
}
