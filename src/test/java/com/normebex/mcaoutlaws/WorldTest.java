package com.normebex.mcaoutlaws;

import static com.normebex.mcaoutlaws.Host.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.EntityType.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.normebex.mcaoutlaws.client.OutlawRenderer;

import java.util.*;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.conczin.mca.entity.ai.Genetics;
import net.conczin.mca.entity.ai.relationship.AgeState;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.*;

class WorldTest {

    private static final String ARMED = "unarmedSpawnChance = 0.0\ndisarmChance = 0.0\n";
    private static final DamageSource PUNCH = new DamageSource(STEVE, STEVE);
    /** Registered, but Illager Invasion itself is not loaded in this run. */
    private static final EntityType<Vindicator> BASHER = register("illagerinvasion:basher", Vindicator::new, 1.95F);

    @BeforeAll
    static void load() throws Exception {
        EntityRenderers.register(BASHER, IllagerRenderer::new);
        Host.load(Dist.CLIENT, ARMED);
    }

    @AfterAll
    static void theClientSetupIsNotJoinedOnTheServer() throws Exception {
        // Last, as this second load joins the game bus handlers once more.
        var pillagers = EntityRenderers.PROVIDERS.get(PILLAGER);
        Host.load(Dist.DEDICATED_SERVER, ARMED).getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
        assertSame(pillagers, EntityRenderers.PROVIDERS.get(PILLAGER));
    }

    @BeforeEach
    void reset() throws Exception {
        reload(ARMED);
        LEVEL.entities.retainAll(List.of(STEVE));
        STEVE.received.clear();
        STEVE.getAbilities().instabuild = false;
        STEVE.setItemSlot(MAINHAND, ItemStack.EMPTY);
        STEVE.setItemSlot(OFFHAND, ItemStack.EMPTY);
    }

    private static boolean heard(ServerPlayer player, String start) {
        return player.received.stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void theModBusAndTheGameBusReachTheHandlers() {
        assertInstanceOf(OutlawRenderer.class, EntityRenderers.PROVIDERS.get(PILLAGER).create(null));
        assertInstanceOf(IllagerRenderer.class, EntityRenderers.PROVIDERS.get(BASHER).create(null));
        assertTrue(spawn(VINDICATOR).getPersistentData().getBoolean(OutlawRules.ROLLED));
    }

    @Test
    void theConfigFileSetsTheValuesAndAnUnusableRedemptionItemIsEmerald() throws Exception {
        reload("unarmedSpawnChance = 1.0\ndisarmChance = 0.25\nangrySeconds = 5\nredemptionItem = \"minecraft:iron_axe\"\ncaptainLastStand = false");
        assertEquals(List.of(1.0, 0.25, 100, Items.IRON_AXE, false), List.of(Config.unarmedSpawnChance,
                Config.disarmChance, Config.angryTicks, Config.redemptionItem, Config.captainLastStand));
        for (String item : List.of("Not an id", "minecraft:no_such_item", "minecraft:air")) {
            reload("redemptionItem = \"" + item + "\"");
            assertEquals(Items.EMERALD, Config.redemptionItem, item);
        }
    }
}
