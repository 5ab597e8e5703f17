/*
 * Turns a surrendered outlaw into an MCA villager that stands in its place. It computes the
 * outlaw's looks, creates and positions the villager, runs spawn setup, applies the looks, then
 * copies armor and any custom name. The villager is added to the level before the outlaw is
 * discarded, and only then do particles, sound and the player's message follow.
 */
package com.normebex.mcaoutlaws;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.player.Player;

public final class Redemption {

    private static final EquipmentSlot[] ARMOR = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private Redemption() {
    }

    /** Replaces the outlaw with an MCA villager that looks like them. */
    public static void redeem(ServerLevel level, AbstractIllager illager, Player player) {
        var looks = OutlawLooks.of(illager);
        // The same gender sets both the villager type and the constructor's gender.
        var villager = new VillagerEntityMCA(looks.gender().getVillagerType(), level, looks.gender());

        villager.moveTo(illager.getX(), illager.getY(), illager.getZ(),
                illager.getYRot(), illager.getXRot());
        // Spawn setup runs first, so the looks applied afterwards are the last ones set.
        villager.finalizeSpawn(level, level.getCurrentDifficultyAt(illager.blockPosition()),
                MobSpawnType.CONVERSION, null);

        // Apply the outlaw's looks and clear any preset skin.
        looks.applyTo(villager);
        villager.setSkin("");

        // The armor stays with them.
        for (var slot : ARMOR) {
            // Copies are used, so the villager's stacks are separate from the outlaw's; empty
            // slots copy as empty.
            villager.setItemSlot(slot, illager.getItemBySlot(slot).copy());
        }
        if (illager.hasCustomName()) {
            // Only a custom name carries over; a default type name does not.
            villager.setName(illager.getCustomName().getString());
        }

        // Keeps the redeemed villager from despawning like an ordinary mob.
        villager.setPersistenceRequired();
        level.addFreshEntity(villager);
        // discard removes the outlaw without dying, so it drops no loot; its armor lives on only
        // in the copies.
        illager.discard();

        level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                villager.getX(), villager.getY() + 1.0, villager.getZ(), 20, 0.4, 0.6, 0.4, 0.0);
        level.playSound(null, villager.getX(), villager.getY(), villager.getZ(),
                SoundEvents.VILLAGER_CELEBRATE, SoundSource.NEUTRAL, 1.0f, 1.0f);

        // false sends the message to chat rather than the action bar.
        player.displayClientMessage(Component.translatable(
                "message.mcaoutlaws.redeemed", villager.getName()), false);
    }

}
