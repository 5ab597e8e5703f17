// Stands in for NeoForge's events posted when a player uses a hand.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

/**
 * Carries nothing itself; in NeoForge this base extends PlayerEvent and holds the hand, block
 * position and face.
 */
public abstract class PlayerInteractEvent extends Event {

    public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {

        private final Player player;
        private final InteractionHand hand;
        private final Entity target;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            this.player = player;
            this.hand = hand;
            this.target = target;
        }

        public Player getEntity() { return player; }
        public InteractionHand getHand() { return hand; }
        public ItemStack getItemStack() { return player.getItemInHand(hand); }
        public Entity getTarget() { return target; }
        public InteractionResult getCancellationResult() { return cancellationResult; }
        public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
    }
}
