// Stands in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {

    public final List<String> received = new ArrayList<>();
    private final Abilities abilities = new Abilities();
    private final String name;

    public Player(ServerLevel level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override public Component getName() { return Component.literal(name); }
    public Abilities getAbilities() { return abilities; }

    public void displayClientMessage(Component message, boolean actionBar) {
        receive((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    public void receive(String what) {
        received.add(what);
        System.out.println("[" + name + "] " + what);
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
        // Returns PASS unless the event is cancelled, without asking the entity, where Minecraft
        // goes on to call the entity's own interaction.
        return event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS;
    }
}
