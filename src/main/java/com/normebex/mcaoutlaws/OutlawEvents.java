package com.normebex.mcaoutlaws;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * No bus is given, so these handlers are on the game event bus.
 */
@EventBusSubscriber(modid = MCAOutlaws.MODID)
public final class OutlawEvents {

    private OutlawEvents() {
    }

    /** Some outlaws spawn unarmed. */
    @SubscribeEvent
    public static void onJoin(final EntityJoinLevelEvent event) {
        // Spellcasters never roll and always keep their weapon.
        if (event.getLevel().isClientSide() || !OutlawRules.canBeDisarmed(event.getEntity())) {
            return;
        }
        var illager = (AbstractIllager) event.getEntity();
        // The decision is made once per mob; the flag survives save and reload.
        var data = illager.getPersistentData();
        if (data.getBoolean(OutlawRules.ROLLED)) {
            return;
        }
        // The flag is set before the raid and disk checks, so those mobs are marked too and never
        // roll later.
        data.putBoolean(OutlawRules.ROLLED, true);

        // Raiders and mobs restored from disk keep their weapons.
        if (event.loadedFromDisk() || illager.getCurrentRaid() != null) {
            return;
        }
        // With 0.10, about one in ten eligible illagers spawns unarmed. 0 never removes the weapon
        // and 1 always does.
        if (illager.getRandom().nextDouble() < Config.unarmedSpawnChance) {
            illager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        }
    }

    /** A player's hit may knock the weapon out of an outlaw's hand. */
    @SubscribeEvent
    public static void onHurt(final LivingIncomingDamageEvent event) {
        var target = event.getEntity();
        if (target.level().isClientSide || !OutlawRules.canBeDisarmed(target)) {
            return;
        }
        // The source entity is the player even for projectiles, so any player damage counts here.
        if (!(event.getSource().getEntity() instanceof Player player)) {
            return;
        }
        var illager = (AbstractIllager) target;

        if (OutlawRules.isUnarmed(illager)) {
            // Hitting an unarmed outlaw makes it fight back for a while.
            illager.getPersistentData().putLong(OutlawRules.ANGRY_UNTIL,
                    illager.level().getGameTime() + Config.angryTicks);
            // Each hit sets the deadline to now plus angryTicks, e.g. now + 600 at 30 seconds.
            // With angrySeconds 0 the outlaw is never angry, and onTick clears this target again.
            illager.setTarget(player);
            return;
        }

        // Disarming needs a direct hit. For a projectile the direct entity is the projectile, so
        // it never disarms.
        if (event.getSource().getDirectEntity() != player) {
            return;
        }

        if (illager.getRandom().nextDouble() < Config.disarmChance) {
            // The stack is copied before the slot is cleared, so the dropped item keeps the
            // weapon.
            var weapon = illager.getMainHandItem().copy();
            illager.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            // spawnAtLocation: the weapon drops to the ground, to be picked up
            illager.spawnAtLocation(weapon);
            illager.level().playSound(null, illager.getX(), illager.getY(),
                    illager.getZ(), SoundEvents.SHIELD_BREAK, SoundSource.HOSTILE, 1.0F, 1.2F);
        }
    }

    @SubscribeEvent
    public static void onTick(final EntityTickEvent.Post event) {
        // The handler works on every tenth tick only, which limits the per-tick cost for all
        // living entities.
        if (!(event.getEntity() instanceof LivingEntity entity)
                || entity.level().isClientSide
                || entity.tickCount % 10 != 0) {
            return;
        }
        // When the captain is the last raider left in the final wave, they
        // drop their weapon and surrender.
        if (entity instanceof AbstractIllager captain && LastStand.isLastStand(captain)) {
            LastStand.surrender(captain);
        }

        // A captain that just surrendered above is already unarmed, so it is handled as a prisoner
        // in this same pass unless it is angry.
        if (!OutlawRules.isSurrendered(entity)) {
            return;
        }
        var illager = (AbstractIllager) entity;

        // This clears targets set by any path. onTarget only blocks new targets.
        if (illager.getTarget() != null) {
            illager.setTarget(null);
        }
        illager.setAggressive(false);

        // A prisoner no longer belongs to the raid it was captured in.
        var raid = illager.getCurrentRaid();
        if (raid != null) {
            raid.removeFromRaid(illager, true);
        }

        // Only multiples of 10 reach here, so this fires every 60 ticks, which is 3 seconds.
        if (illager.tickCount % 60 == 0) {
            ((ServerLevel) illager.level()).sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    illager.getX(), illager.getY() + illager.getBbHeight() + 0.3,
                    illager.getZ(), 2, 0.3, 0.2, 0.3, 0.0);
        }
    }

    /** Surrendered outlaws target no one, and no one targets them. */
    @SubscribeEvent
    public static void onTarget(final LivingChangeTargetEvent event) {
        var newTarget = event.getNewAboutToBeSetTarget();
        // A null target always passes, so onTick's setTarget(null) is never blocked.
        if (newTarget == null || event.getEntity().level().isClientSide) {
            return;
        }
        // An angry outlaw is not surrendered, so it may still target the player who hit it.
        if (OutlawRules.isSurrendered(event.getEntity())
                || OutlawRules.isSurrendered(newTarget)) {
            event.setCanceled(true);
        }
    }

    /** Talking to an unarmed outlaw, or redeeming them with the configured item. */
    @SubscribeEvent
    public static void onInteract(final PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof AbstractIllager illager)
                || !OutlawRules.canBeDisarmed(illager)
                || !OutlawRules.isUnarmed(illager)) {
            return;
        }
        var level = illager.level();

        // The redemption item works from either hand; talking only from the main hand.
        var stack = event.getItemStack();
        boolean redeem = stack.is(Config.redemptionItem);
        // Interaction fires once per hand. Skipping the off hand keeps talk from being handled
        // twice. The main hand passes to a redemption item in the off hand.
        if (!redeem && (event.getHand() != InteractionHand.MAIN_HAND
                || event.getEntity().getItemInHand(InteractionHand.OFF_HAND).is(Config.redemptionItem))) {
            return;
        }
        // The event is cancelled on both sides so the interaction is consumed. The client stops
        // after that.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.sidedSuccess(level.isClientSide));
        if (level.isClientSide) {
            return;
        }

        var player = event.getEntity();
        MCAOutlaws.LOGGER.info("{} {} {} (angry: {})", player.getName().getString(),
                redeem ? "won over" : "talked to",
                illager.getType().getDescriptionId(), OutlawRules.isAngry(illager));

        if (redeem) {
            if (!player.getAbilities().instabuild) {
                // Creative players keep the item.
                stack.shrink(1);
            }
            Redemption.redeem((ServerLevel) level, illager, player);
        } else {
            player.displayClientMessage(Component.translatable("message.mcaoutlaws.surrendered",
                    Config.redemptionItem.getDescription()), true);
        }
    }

}
