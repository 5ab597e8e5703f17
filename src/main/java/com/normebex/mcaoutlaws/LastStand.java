/*
 * Decides when a raid captain should give up, and carries out that surrender. isLastStand is a
 * read-only check, and surrender is meant to be called once it returns true. After surrender the
 * main hand is empty, so isLastStand stops matching that mob and the surrender does not repeat.
 */
package com.normebex.mcaoutlaws;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.ItemStack;

public final class LastStand {

    private static final int MESSAGE_RANGE = 96;

    private LastStand() {
    }

    /**
     * Whether this armed raider is the captain of the final wave and the last
     * raider still alive in its raid.
     */
    public static boolean isLastStand(AbstractIllager illager) {
        // The feature can be off, spellcasters are excluded, and a captain that is already unarmed
        // has already surrendered.
        if (!Config.captainLastStand
                || !OutlawRules.canBeDisarmed(illager)
                || OutlawRules.isUnarmed(illager)) {
            return false;
        }
        var raid = illager.getCurrentRaid();
        if (raid == null || raid.isOver() || !raid.hasFirstWaveSpawned()) {
            return false;
        }
        // hasMoreWaves means this is not the final wave; the count must be exactly one, the
        // captain itself.
        if (raid.hasMoreWaves() || raid.getTotalRaidersAlive() != 1) {
            return false;
        }
        // Only the leader recorded for this mob's own wave qualifies, not just any raider left.
        return raid.getLeader(illager.getWave()) == illager;
    }

    /** Drops their weapon and gives up. */
    public static void surrender(AbstractIllager illager) {
        var level = illager.level();
        // The weapon is copied before the slot is cleared, so the dropped stack is independent of
        // the emptied slot.
        var weapon = illager.getMainHandItem().copy();
        illager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        illager.spawnAtLocation(weapon);
        illager.setTarget(null);
        level.playSound(null, illager.getX(), illager.getY(),
                illager.getZ(), SoundEvents.SHIELD_BREAK, SoundSource.HOSTILE, 1.0F, 0.8F);

        var message = Component.translatable("message.mcaoutlaws.last_stand", illager.getDisplayName());
        // The cast needs a server level, so callers must stay on the server side.
        for (var player : ((ServerLevel) level).players()) {
            // Compares squared distance to 96 * 96 = 9216, so every player within 96 blocks gets
            // the message without a square root.
            if (player.distanceToSqr(illager) <= MESSAGE_RANGE * MESSAGE_RANGE) {
                player.sendSystemMessage(message);
            }
        }
        MCAOutlaws.LOGGER.info("Raid captain {} surrendered as the last raider",
                illager.getType().getDescriptionId());
    }

}
