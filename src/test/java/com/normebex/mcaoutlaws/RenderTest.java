/*
 * Renders spawned illagers with the renderers the mod registers, and records every draw. Each
 * render type request becomes a Draw that holds its texture, a copy of the pose matrix at that
 * moment and the vertices sent to it. The tests check which renderer each type gets, the texture,
 * scaling, illusion copies, the fallback to the type's own renderer after a failed draw, and arm
 * positions. Setup registers nine illagerinvasion types as plain vindicators with the vanilla
 * illager renderer before the mod loads, then builds all renderers once. The static failing
 * namespace is state shared across tests, and the failure test must put it back.
 */
package com.normebex.mcaoutlaws;

import static com.normebex.mcaoutlaws.Host.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.normebex.mcaoutlaws.client.OutlawRenderer;

import java.lang.ref.WeakReference;
import java.util.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Vindicator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class RenderTest {

    /** Illager Invasion's illagers; its sorcerer is left unregistered. */
    private static final Map<String, EntityType<?>> ILLAGER_INVASION = new HashMap<>();
    /**
     * Built once, after the mod has loaded, so it reflects the providers the mod registered.
     */
    private static Map<EntityType<?>, EntityRenderer<?>> renderers;
    /** Draws with a texture of this namespace fail. */
    private static String failing = "";

    /**
     * The pose is copied when the render type is requested, so later pushes, pops or scales by the
     * renderer leave it unchanged.
     */
    private record Draw(ResourceLocation texture, Matrix4f pose, List<Vector3f> points) {
    }

    @BeforeAll
    static void load() throws Exception {
        // WorldTest registers basher without this entry; here the namespace is listed as loaded.
        ModList.get().add("illagerinvasion");
        for (String name : "alchemist archivist basher firecaller inquisitor invoker marauder necromancer provoker".split(" ")) {
            // Each type builds a plain Vindicator, so only its id sets it apart from the vanilla
            // vindicator.
            var type = register("illagerinvasion:" + name, Vindicator::new, 1.95F);
            EntityRenderers.register(type, IllagerRenderer::new);
            ILLAGER_INVASION.put(name, type);
        }
        // Loading after the registrations lets the mod's renderer handlers see these types; an
        // unarmedSpawnChance of 0.0 means no spawned illager starts unarmed.
        Host.load(Dist.CLIENT, "unarmedSpawnChance = 0.0");
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
    }

    @SuppressWarnings("unchecked")
    private static List<Draw> draw(Entity entity) {
        var draws = new ArrayList<Draw>();
        var poseStack = new PoseStack();
        ((EntityRenderer<Entity>) renderers.get(entity.getType())).render(entity, 0.0F, 0.0F, poseStack, type -> {
            // Throwing here simulates a failed draw for any texture in the failing namespace.
            if (type.texture().getNamespace().equals(failing)) {
                throw new IllegalStateException("Could not draw " + type);
            }
            draws.add(new Draw(type.texture(), new Matrix4f(poseStack.last()), new ArrayList<>()));
            return (x, y, z) -> draws.get(draws.size() - 1).points().add(new Vector3f(x, y, z));
        }, 0);
        return draws;
    }

    /** The hands of the arms, then of the sleeves, with the shoulders at y 0.125; y points down, as in a model. */
    private static List<Vector3f> arms(Entity entity) {
        // Skips the first point, which comes from the head; the MCA model draws head, right arm,
        // left arm, right sleeve and left sleeve in that order.
        return draw(entity).get(0).points().subList(1, 5);
    }

    @Test
    void everyRegisteredIllagerGetsAnOutlawRenderer() {
        for (var type : List.of(PILLAGER, VINDICATOR, EVOKER, ILLUSIONER)) {
            assertInstanceOf(OutlawRenderer.class, renderers.get(type));
        }
        ILLAGER_INVASION.values().forEach(type -> assertInstanceOf(OutlawRenderer.class, renderers.get(type)));
        // The sorcerer id is never registered here, and this checks that no provider ended up
        // under a null key.
        assertFalse(EntityRenderers.PROVIDERS.containsKey(null));
    }

    @Test
    void anOutlawIsDrawnInItsShippedOutfit() {
        var left = new ServerLevel();
        // Draws in a throwaway level and then drops the only strong reference to it; after gc the
        // level must be collectable, so the renderer cannot keep the entity or its level alive.
        draw(VINDICATOR.spawn(left, ORIGIN, MobSpawnType.NATURAL));
        var freed = new WeakReference<>(left);
        left = null;
        var pillager = spawn(PILLAGER);
        var texture = draw(pillager).get(0).texture();
        // The texture drawn is the clothes path that OutlawLooks picks for this entity, and it
        // must exist under this mod's assets on the classpath.
        assertEquals(OutlawLooks.of(pillager).clothes(), texture.toString());
        assertNotNull(getClass().getResource("/assets/mcaoutlaws/" + texture.getPath()));
        System.gc();
        assertNull(freed.get());
    }

    @Test
    void theInquisitorIsDrawnLargerAndAnInvisibleIllusionerAsItsIllusions() {
        // The inquisitor's pose is scaled to 1.1 on y, while the basher from the same namespace
        // stays at 1.0.
        assertEquals(1.1F, draw(spawn(ILLAGER_INVASION.get("inquisitor"))).get(0).pose().getScale(new Vector3f()).y, 1e-6);
        assertEquals(1.0F, draw(spawn(ILLAGER_INVASION.get("basher"))).get(0).pose().getScale(new Vector3f()).y, 1e-6);
        var illusioner = spawn(ILLUSIONER);
        illusioner.setInvisible(true);
        var draws = draw(illusioner);
        var offsets = illusioner.getIllusionOffsets(0.0F);
        // Exactly one draw per illusion offset, and each draw's translation lies within 0.04 of
        // its offset.
        assertEquals(offsets.length, draws.size());
        for (int i = 0; i < offsets.length; i++) {
            var moved = draws.get(i).pose().getTranslation(new Vector3f());
            assertTrue(moved.distance((float) offsets[i].x, (float) offsets[i].y, (float) offsets[i].z) < 0.04F);
        }
    }

    @Test
    void afterAFailureTheTypesOwnRendererDrawsInThatFrameAndFromThenOn() {
        // Only the evoker is drawn while drawing fails, so the other tests keep to other types.
        var evoker = spawn(EVOKER);
        var own = List.of(new ResourceLocation("minecraft", "textures/entity/illager/evoker.png"));
        // From here on, every draw with a mcaoutlaws texture throws.
        failing = "mcaoutlaws";
        var failedFrame = draw(evoker);
        failing = "";
        // The failing frame drew only the vanilla evoker texture, and a later frame for the evoker
        // keeps that renderer; a vindicator still gets the mod's texture.
        assertEquals(own, failedFrame.stream().map(Draw::texture).toList());
        assertEquals(own, draw(evoker).stream().map(Draw::texture).toList());
        assertEquals("mcaoutlaws", draw(spawn(VINDICATOR)).get(0).texture().getNamespace());
    }

    @Test
    void aSurrenderedOutlawHoldsItsHandsUpButAnAngryOneDoesNot() {
        var prisoner = unarmed(VINDICATOR);
        // Because y points down, a hand y below -0.3 sits well above shoulders at 0.125, so the
        // hands are raised.
        assertTrue(arms(prisoner).stream().allMatch(hand -> hand.y < -0.3F));
        // A player's hit angers the prisoner, and one tick later all four hands are below that
        // line.
        prisoner.hurt(new DamageSource(STEVE, STEVE), 1.0F);
        tick(1);
        assertTrue(arms(prisoner).stream().allMatch(hand -> hand.y > -0.3F));
    }

    @Test
    void illagerArmPosesAreCarriedOverAndTheSleevesFollow() {
        var attacker = spawn(VINDICATOR);
        attacker.setAggressive(true);
        var caster = spawn(ILLUSIONER);
        caster.setIsCastingSpell(true);
        var charging = spawn(PILLAGER);
        charging.setChargingCrossbow(true);
        var celebrating = spawn(VINDICATOR);
        celebrating.setCelebrating(true);
        var calm = arms(spawn(VINDICATOR)).get(0);
        for (Entity illager : List.of(attacker, caster, charging, celebrating)) {
            var arms = arms(illager);
            // The sleeve hands equal the arm hands, point for point.
            assertEquals(arms.subList(0, 2), arms.subList(2, 4));
            // Each of these poses moves the right hand away from where a calm vindicator holds it.
            assertNotEquals(calm, arms.get(0));
        }
        // When attacking, the right hand is raised and the left hand hangs low.
        assertTrue(arms(attacker).get(0).y < -0.2F && arms(attacker).get(1).y > 0.5F);
        // When casting, both hands are raised and held out to the sides.
        assertTrue(arms(caster).stream().allMatch(hand -> hand.y < -0.2F && Math.abs(hand.x) > 0.6F));
        // When charging, the right hand is low and at negative z.
        assertTrue(arms(charging).get(0).z < -0.3F && arms(charging).get(0).y > 0.3F);
    }
}
