// Stands in for Minecraft's raid.
package net.minecraft.world.entity.raid;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.AbstractIllager;

public class Raid {

    private final int waves;
    private int wavesSpawned;
    private final Set<AbstractIllager> raiders = new LinkedHashSet<>();
    private final Map<Integer, AbstractIllager> leaders = new HashMap<>();

    /**
     * Takes a fixed wave count here, where Minecraft derives it from the difficulty.
     */
    public Raid(int waves) {
        this.waves = waves;
    }

    public boolean isOver() { return !hasMoreWaves() && raiders.isEmpty(); }
    public boolean hasFirstWaveSpawned() { return wavesSpawned > 0; }
    public boolean hasMoreWaves() { return wavesSpawned < waves; }
    public int getTotalRaidersAlive() { return raiders.size(); }
    public AbstractIllager getLeader(int wave) { return leaders.get(wave); }

    @SafeVarargs
    public final void spawnWave(ServerLevel level, BlockPos pos, EntityType<? extends AbstractIllager>... types) {
        wavesSpawned++;
        for (var type : types) {
            AbstractIllager raider = type.create(level);
            raider.moveTo(pos.x(), pos.y(), pos.z(), 0.0F, 0.0F);
            raider.setCurrentRaid(this);
            raider.setWave(wavesSpawned);
            raiders.add(raider);
            leaders.putIfAbsent(wavesSpawned, raider);
            raider.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
            level.addFreshEntity(raider);
        }
    }

    public void removeFromRaid(AbstractIllager raider, boolean wanderedOutOfRaid) {
        if (raiders.remove(raider)) {
            raider.setCurrentRaid(null);
            leaders.values().remove(raider);
        }
    }
}
