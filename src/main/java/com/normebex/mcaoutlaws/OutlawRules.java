package com.normebex.mcaoutlaws;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.SpellcasterIllager;

/**
 * Shared checks on an outlaw's state, consulted by the event handlers.
 */
public final class OutlawRules {

    /** Persistent data flag: this outlaw's unarmed spawn roll has been made. */
    public static final String ROLLED = "mcaoutlaws:rolled";

    /** Persistent data: game time until which this outlaw fights back. */
    public static final String ANGRY_UNTIL = "mcaoutlaws:angryUntil";

    private OutlawRules() {
    }

    /** Spellcasters can't be disarmed. */
    public static boolean canBeDisarmed(Entity entity) {
        // Every cast to AbstractIllager in the handlers is guarded by this check.
        return entity instanceof AbstractIllager && !(entity instanceof SpellcasterIllager);
    }

    public static boolean isUnarmed(AbstractIllager illager) {
        return illager.getMainHandItem().isEmpty();
    }

    /** Unarmed and not angry. */
    public static boolean isSurrendered(Entity entity) {
        // canBeDisarmed runs first, so the cast only happens on illagers. Any other entity is
        // never surrendered.
        return canBeDisarmed(entity)
                && isUnarmed((AbstractIllager) entity)
                && !isAngry(entity);
    }

    public static boolean isAngry(Entity entity) {
        // A missing key reads as 0, so an outlaw that was never hit is not angry.
        return entity.getPersistentData().getLong(ANGRY_UNTIL) > entity.level().getGameTime();
    }

    /**
     * Analogous to {@link OutlawRules#isSurrendered}, but checks the outlaw's
     * aggressive flag instead of its persistent data.
     */
    public static boolean looksSurrendered(AbstractIllager illager) {
        return canBeDisarmed(illager) && isUnarmed(illager) && !illager.isAggressive();
    }
}
