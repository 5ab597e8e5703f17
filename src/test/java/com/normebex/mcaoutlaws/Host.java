/*
 * Shared fixture for the tests: one static level holding a player named Steve, plus helpers that
 * write the mod's common config file, load the mod through the loader, spawn mobs at the origin
 * and advance the level. load must run before reload, because reload goes through the mod
 * container that load stores in mod. Each load call also adds STEVE to LEVEL again.
 */
package com.normebex.mcaoutlaws;

import java.nio.file.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;

/** The mod loaded by the host's loader, in a world with one player at the origin. */
final class Host {

    /**
     * Static, so every test class in the run shares it; WorldTest's reset trims its entity list
     * back to STEVE before each test.
     */
    static final ServerLevel LEVEL = new ServerLevel();
    static final ServerPlayer STEVE = new ServerPlayer(LEVEL, "Steve");
    static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /**
     * Relative to the working directory; load and reload both write the config file here and hand
     * the directory on.
     */
    private static final Path CONFIG_DIR = Path.of("target", "test-config");
    private static ModContainer mod;

    private Host() {
    }

    static ModContainer load(Dist dist, String config) throws Exception {
        Files.createDirectories(CONFIG_DIR);
        Files.writeString(CONFIG_DIR.resolve("mcaoutlaws-common.toml"), config);
        // Keeps only the first container the loader returns; reload later reloads that container's
        // first config.
        mod = ModLoader.load(dist, CONFIG_DIR).get(0);
        LEVEL.addFreshEntity(STEVE);
        return mod;
    }

    /** Loads a rewritten config file again, as the host does when the file changes. */
    static void reload(String config) throws Exception {
        Files.writeString(CONFIG_DIR.resolve("mcaoutlaws-common.toml"), config);
        mod.getConfigs().get(0).load(CONFIG_DIR);
    }

    static <T extends Entity> T spawn(EntityType<T> type) {
        return type.spawn(LEVEL, ORIGIN, MobSpawnType.NATURAL);
    }

    static <T extends LivingEntity> T unarmed(EntityType<T> type) {
        T mob = spawn(type);
        // Clearing the main hand after the spawn removes whatever weapon the spawn gave; the tests
        // use such mobs as prisoners.
        mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        return mob;
    }

    static Entity last() {
        // The entity added most recently, for example the axe dropped by a disarm or the villager
        // created by a redemption.
        return LEVEL.entities.get(LEVEL.entities.size() - 1);
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            LEVEL.tick();
        }
    }
}
