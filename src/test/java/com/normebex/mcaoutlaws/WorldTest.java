/*
 * Drives the mod's gameplay rules through the shared level: spawn rolls that leave outlaws
 * unarmed, disarming by a player's hit, prisoners dropping targets and leaving raids, anger after
 * a hit, the surrender of the last raid captain, and redemption into an MCA villager for the
 * configured item. Before each test, reset reloads the armed config, trims the level to Steve, and
 * clears his messages, his hands and his creative flag. Tests that need other values reload their
 * own config text. What the player is sent is read from STEVE.received as lines that start with
 * markers such as chat:, sound or particles. The after-all check loads the mod again as a
 * dedicated server, so it runs last.
 */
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

    /**
     * Both chances are zero, so spawned outlaws keep their weapon and hits never disarm unless a
     * test reloads other values.
     */
    private static final String ARMED = "unarmedSpawnChance = 0.0\ndisarmChance = 0.0\n";
    /**
     * Steve is both the direct and the causing entity, as in a bare-hand punch.
     */
    private static final DamageSource PUNCH = new DamageSource(STEVE, STEVE);
    /** Registered, but Illager Invasion itself is not loaded in this run. */
    private static final EntityType<Vindicator> BASHER = register("illagerinvasion:basher", Vindicator::new, 1.95F);

    @BeforeAll
    static void load() throws Exception {
        // Registered before the load, so the basher already has a provider when the mod's renderer
        // handlers run.
        EntityRenderers.register(BASHER, IllagerRenderer::new);
        Host.load(Dist.CLIENT, ARMED);
    }

    @AfterAll
    static void theClientSetupIsNotJoinedOnTheServer() throws Exception {
        // Last, as this second load joins the game bus handlers once more.
        var pillagers = EntityRenderers.PROVIDERS.get(PILLAGER);
        // Posts the renderer registration event on the server container's bus; the pillager
        // provider must stay the same object, which shows no client renderer handler was joined.
        Host.load(Dist.DEDICATED_SERVER, ARMED).getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
        assertSame(pillagers, EntityRenderers.PROVIDERS.get(PILLAGER));
    }

    @BeforeEach
    void reset() throws Exception {
        reload(ARMED);
        // After this only Steve remains, so last() and skip(1) in the tests see only that test's
        // own entities.
        LEVEL.entities.retainAll(List.of(STEVE));
        STEVE.received.clear();
        // instabuild is the creative flag, which one test turns on.
        STEVE.getAbilities().instabuild = false;
        STEVE.setItemSlot(MAINHAND, ItemStack.EMPTY);
        STEVE.setItemSlot(OFFHAND, ItemStack.EMPTY);
    }

    private static boolean heard(ServerPlayer player, String start) {
        // Matches by prefix, because the lines carry details after the marker.
        return player.received.stream().anyMatch(line -> line.startsWith(start));
    }

    @Test
    void theModBusAndTheGameBusReachTheHandlers() {
        // create(null) shows what each provider builds: the pillager gets the mod's renderer,
        // while the basher, whose mod is not loaded, keeps the vanilla illager renderer.
        assertInstanceOf(OutlawRenderer.class, EntityRenderers.PROVIDERS.get(PILLAGER).create(null));
        assertInstanceOf(IllagerRenderer.class, EntityRenderers.PROVIDERS.get(BASHER).create(null));
        // The spawn roll marks the mob's persistent data, which shows the game bus handler ran.
        assertTrue(spawn(VINDICATOR).getPersistentData().getBoolean(OutlawRules.ROLLED));
    }

    @Test
    void theConfigFileSetsTheValuesAndAnUnusableRedemptionItemIsEmerald() throws Exception {
        reload("unarmedSpawnChance = 1.0\ndisarmChance = 0.25\nangrySeconds = 5\nredemptionItem = \"minecraft:iron_axe\"\ncaptainLastStand = false");
        // angrySeconds = 5 becomes 100 angryTicks, that is 5 seconds at 20 ticks each.
        assertEquals(List.of(1.0, 0.25, 100, Items.IRON_AXE, false), List.of(Config.unarmedSpawnChance,
                Config.disarmChance, Config.angryTicks, Config.redemptionItem, Config.captainLastStand));
        // An unparsable id, an unknown item and air each fall back to emerald; the id is passed as
        // the assertion message.
        for (String item : List.of("Not an id", "minecraft:no_such_item", "minecraft:air")) {
            reload("redemptionItem = \"" + item + "\"");
            assertEquals(Items.EMERALD, Config.redemptionItem, item);
        }
    }

    @Test
    void someOutlawsSpawnUnarmed() throws Exception {
        reload("unarmedSpawnChance = 1.0");
        assertTrue(spawn(PILLAGER).getMainHandItem().isEmpty());
    }

    @Test
    void raidersMobsFromDiskAndMobsThatRolledKeepTheirWeapon() throws Exception {
        // This vindicator rolled while the chance was 0.0 and is added again after the chance
        // becomes 1.0; its earlier roll keeps it armed.
        var rolled = spawn(VINDICATOR);
        reload("unarmedSpawnChance = 1.0");
        LEVEL.addFreshEntity(rolled);
        var saved = VINDICATOR.create(LEVEL);
        saved.setItemSlot(MAINHAND, new ItemStack(Items.IRON_AXE, 1));
        // Added through addEntity with true, the path the test treats as loading from disk, so it
        // keeps its iron axe.
        LEVEL.addEntity(saved, true);
        new Raid(1).spawnWave(LEVEL, ORIGIN, PILLAGER);
        // skip(1) passes over Steve; the rolled mob, the saved mob and the raid's pillager must
        // all still be armed.
        assertTrue(LEVEL.entities.stream().skip(1).noneMatch(mob -> OutlawRules.isUnarmed((AbstractIllager) mob)));
    }

    @Test
    void spellcastersNeverRollAreNeverDisarmedAndNeverSurrender() throws Exception {
        // Both chances at 1.0, so anything but a spellcaster would roll unarmed and be disarmed.
        reload("unarmedSpawnChance = 1.0\ndisarmChance = 1.0");
        var illusioner = spawn(ILLUSIONER);
        illusioner.hurt(PUNCH, 1.0F);
        var evoker = spawn(EVOKER);
        evoker.setTarget(STEVE);
        // Ten ticks give the rule handlers time to act; afterwards the illusioner still has its
        // bow, the evoker keeps its target, and talking to it passes.
        tick(10);
        assertTrue(illusioner.getMainHandItem().is(Items.BOW));
        assertSame(STEVE, evoker.getTarget());
        assertEquals(PASS, STEVE.interactOn(evoker, MAIN_HAND));
    }

    @Test
    void aPlayersHitDisarmsButAnArrowNever() throws Exception {
        reload("unarmedSpawnChance = 0.0\ndisarmChance = 1.0");
        var shot = spawn(PILLAGER);
        // An arrow entity is the direct source and Steve the cause, so the pillager keeps its
        // crossbow while the punched vindicator loses its axe.
        shot.hurt(new DamageSource(new Entity(register("arrow", null, 0.5F), LEVEL), STEVE), 1.0F);
        var hit = spawn(VINDICATOR);
        hit.hurt(PUNCH, 1.0F);
        assertTrue(shot.getMainHandItem().is(Items.CROSSBOW) && hit.getMainHandItem().isEmpty());
        // The disarm drops the axe as an item entity, which becomes the newest entity, and plays
        // the shield break sound to Steve.
        assertTrue(((ItemEntity) last()).getItem().is(Items.IRON_AXE));
        assertTrue(heard(STEVE, "sound minecraft:item.shield.break"));
    }

    @Test
    void anyHitAngersAPrisonerForAngrySecondsThenItSurrendersAgain() throws Exception {
        reload("angrySeconds = 1");
        var prisoner = unarmed(VINDICATOR);
        // The direct source is a dropped item, not Steve, yet the prisoner turns on Steve, the
        // causing entity.
        prisoner.hurt(new DamageSource(new ItemEntity(LEVEL, 0, 0, 0, ItemStack.EMPTY), STEVE), 1.0F);
        tick(10);
        assertSame(STEVE, prisoner.getTarget());
        // angrySeconds = 1 is 20 ticks: still angry at tick 10, and by tick 30 it has dropped its
        // target and surrendered again.
        tick(20);
        assertNull(prisoner.getTarget());
        assertTrue(OutlawRules.isSurrendered(prisoner));
    }

    @Test
    void prisonersDropTheirTargetAndRaidEveryTenTicksWithParticlesEverySixty() {
        new Raid(2).spawnWave(LEVEL, ORIGIN, VINDICATOR);
        var prisoner = (Vindicator) last();
        prisoner.setTarget(STEVE);
        prisoner.setItemSlot(MAINHAND, ItemStack.EMPTY);
        // Within 10 ticks the unarmed raider clears its target, aggression and raid, with no
        // particles yet; by tick 60 the happy villager particles have gone out.
        tick(10);
        assertTrue(prisoner.getTarget() == null && !prisoner.isAggressive() && prisoner.getCurrentRaid() == null);
        assertFalse(heard(STEVE, "particles"));
        tick(50);
        assertTrue(heard(STEVE, "particles minecraft:happy_villager x2"));
    }

    @Test
    void nobodyFightsPrisoners() {
        var prisoner = unarmed(VINDICATOR);
        prisoner.setTarget(STEVE);
        var pillager = spawn(PILLAGER);
        pillager.setTarget(prisoner);
        // Targeting does not stick in either direction: neither the prisoner's target on Steve nor
        // the pillager's target on the prisoner.
        assertNull(prisoner.getTarget());
        assertNull(pillager.getTarget());
    }

    @Test
    void theLastCaptainOfTheFinalWaveSurrendersAndTheRaidIsWon() {
        var far = new ServerPlayer(LEVEL, "Alex");
        // Alex stands 97 blocks away and must not get the surrender chat.
        far.setPos(97.0, 0.0, 0.0);
        LEVEL.addFreshEntity(far);
        var raid = new Raid(2);
        raid.spawnWave(LEVEL, ORIGIN, PILLAGER);
        // The first wave's leader is discarded, so the raid moves on to its final wave of a
        // vindicator captain and a pillager.
        raid.getLeader(1).discard();
        raid.spawnWave(LEVEL, ORIGIN, VINDICATOR, PILLAGER);
        var captain = raid.getLeader(2);
        tick(10);
        assertFalse(captain.getMainHandItem().isEmpty());
        // Removing the pillager, the newest entity, leaves the captain as the last raider; it
        // drops its weapon and the raid ends.
        last().discard();
        tick(10);
        assertTrue(captain.getMainHandItem().isEmpty() && raid.isOver());
        assertTrue(STEVE.received.contains("chat: Vindicator, the last raider, throws down their weapon and surrenders!"));
        assertFalse(heard(far, "chat"));
    }

    @Test
    void noLastStandInAnEarlierWaveForAFollowerOrWhenTurnedOff() throws Exception {
        // Three captains that must stay armed: one in the first of two waves, a follower left
        // alone after its leader is discarded, and a final-wave captain with captainLastStand off.
        new Raid(2).spawnWave(LEVEL, ORIGIN, VINDICATOR);
        var follower = new Raid(1);
        follower.spawnWave(LEVEL, ORIGIN, PILLAGER, VINDICATOR);
        follower.getLeader(1).discard();
        tick(10);
        reload(ARMED + "captainLastStand = false");
        new Raid(1).spawnWave(LEVEL, ORIGIN, VINDICATOR);
        tick(10);
        assertTrue(LEVEL.entities.stream().skip(1).noneMatch(mob -> OutlawRules.isUnarmed((AbstractIllager) mob)));
    }

    @Test
    void talkingToAPrisonerTakesTheMainHandWithAnyOtherItem() {
        var prisoner = unarmed(VINDICATOR);
        // Using the off hand passes, and so does talking to an armed vindicator; with a crossbow
        // in the main hand the prisoner consumes the interaction and sends only the hint that
        // names the redemption item.
        assertEquals(PASS, STEVE.interactOn(prisoner, OFF_HAND));
        assertEquals(PASS, STEVE.interactOn(spawn(VINDICATOR), MAIN_HAND));
        STEVE.setItemSlot(MAINHAND, new ItemStack(Items.CROSSBOW, 1));
        assertEquals(CONSUME, STEVE.interactOn(prisoner, MAIN_HAND));
        assertEquals(List.of("action bar: The outlaw gives up. Emerald would win them over."), STEVE.received);
    }

    @Test
    void redemptionTurnsAPrisonerIntoAnMcaVillagerWithItsLooks() {
        var prisoner = unarmed(VINDICATOR);
        prisoner.setItemSlot(HEAD, new ItemStack(Items.IRON_HELMET, 1));
        prisoner.setCustomName(Component.literal("Grim"));
        var emeralds = new ItemStack(Items.EMERALD, 2);
        // Two emeralds in the off hand, and redemption spends one.
        STEVE.setItemSlot(OFFHAND, emeralds);
        assertEquals(CONSUME, STEVE.interactOn(prisoner, OFF_HAND));
        var villager = (VillagerEntityMCA) last();
        var looks = OutlawLooks.of(prisoner);
        assertTrue(prisoner.isRemoved() && villager.isPersistenceRequired() && villager.getItemBySlot(HEAD).is(Items.IRON_HELMET));
        // The villager takes the prisoner's gender, hair, clothes and name, is an adult, and gets
        // the gene at index 11 as its voice tone, which is VOICE_TONE's place in the gene order.
        assertEquals(List.of(looks.gender(), looks.hair(), looks.clothes(), AgeState.ADULT, "Grim", 1, looks.genes()[11]),
                List.of(villager.getGenetics().getGender(), villager.getHair(), villager.getClothes(), villager.getAgeState(),
                        villager.getName().getString(), emeralds.getCount(), villager.getGenetics().getGene(Genetics.VOICE_TONE)));
        assertTrue(STEVE.received.contains("chat: Grim leaves the outlaw life behind and joins your village."));
        assertTrue(heard(STEVE, "sound minecraft:entity.villager.celebrate"));
    }

    @Test
    void aCreativePlayerKeepsTheRedemptionItem() {
        // In creative, redemption still happens, but the emerald count stays at 1.
        STEVE.getAbilities().instabuild = true;
        STEVE.setItemSlot(MAINHAND, new ItemStack(Items.EMERALD, 1));
        STEVE.interactOn(unarmed(VINDICATOR), MAIN_HAND);
        assertInstanceOf(VillagerEntityMCA.class, last());
        assertEquals(1, STEVE.getMainHandItem().getCount());
    }

    @Test
    void theSameUuidGivesTheSameLooksAndOtherModsGetAFallbackOutfit() {
        var uuid = UUID.randomUUID();
        // Looks are derived from the uuid, so two calls with the same one agree in every field.
        var looks = OutlawLooks.of(uuid, PILLAGER);
        var again = OutlawLooks.of(uuid, PILLAGER);
        assertEquals(List.of(looks.gender(), looks.hair(), looks.clothes()), List.of(again.gender(), again.hair(), again.clothes()));
        assertArrayEquals(looks.genes(), again.genes());
        var outfits = "skins/clothing/normal/" + (looks.clothes().contains("/female/") ? "female/" : "male/");
        // The clothes path is a gender folder plus the type's path, giving pillager/0.png here,
        // and basher/0.png for illagerinvasion:basher even though that mod is not loaded.
        assertEquals("mcaoutlaws:" + outfits + "pillager/0.png", looks.clothes());
        assertEquals("mcaoutlaws:" + outfits + "basher/0.png", OutlawLooks.of(uuid, BASHER).clothes());
        var other = register("othermod:pillager", Vindicator::new, 1.95F);
        // A type from another namespace falls back to an MCA outfit in the none folder.
        assertTrue(OutlawLooks.of(uuid, other).clothes().startsWith("mca:" + outfits + "none/"));
    }
}
