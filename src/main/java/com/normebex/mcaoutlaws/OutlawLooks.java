/*
 * Builds a redeemed outlaw's appearance from its UUID and entity type, then writes it onto an MCA
 * villager. of seeds one RandomSource from the UUID and draws gender, genes, hair and, when
 * needed, a fallback outfit in a fixed order, so the same mob always gets the same looks. Changing
 * the order or the number of draws changes the looks of every existing UUID.
 */
package com.normebex.mcaoutlaws;

import java.util.Set;
import java.util.UUID;

import net.conczin.mca.entity.VillagerEntityMCA;
import net.conczin.mca.entity.ai.Genetics;
import net.conczin.mca.entity.ai.relationship.AgeState;
import net.conczin.mca.entity.ai.relationship.Gender;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.AbstractIllager;

/**
 * The visual identity of a redeemed outlaw, deterministic per mob UUID.
 */
public record OutlawLooks(Gender gender, float[] genes, String hair, String clothes) {

    /**
     * Order matters: genes[i] is drawn for GENES[i] and applyTo writes it back to the same index.
     */
    private static final Genetics.GeneType[] GENES = {
            Genetics.SIZE, Genetics.WIDTH, Genetics.BREAST, Genetics.MELANIN, Genetics.HEMOGLOBIN,
            Genetics.EUMELANIN, Genetics.PHEOMELANIN, Genetics.SKIN, Genetics.FACE,
            Genetics.EYE_BRIGHTNESS, Genetics.VOICE, Genetics.VOICE_TONE};

    /** Number of MCA hair styles to pick from. */
    private static final int HAIR_STYLES = 40;

    /**
     * First %s is the gender name, the second the outfit; for example, a female pillager gets
     * "mcaoutlaws:skins/clothing/normal/female/pillager/0.png".
     */
    private static final String OUTFIT =
            MCAOutlaws.MODID + ":skins/clothing/normal/%s/%s/0.png";

    /**
     * Entity types from these namespaces whose path is in {@link #OUTFITS}
     * get a matching outfit; all others get a random MCA fallback outfit.
     */
    private static final Set<String> OUTFIT_NAMESPACES = Set.of("minecraft", "illagerinvasion");
    public static final Set<String> OUTFITS = Set.of(
            "pillager", "vindicator", "evoker",
            "illusioner", "alchemist", "archivist", "basher", "firecaller",
            "inquisitor", "invoker", "marauder", "necromancer", "provoker", "sorcerer");
    /**
     * Filled with gender name and an index from 0 to 9 drawn from FALLBACK_OUTFITS.
     */
    private static final String FALLBACK_OUTFIT = "mca:skins/clothing/normal/%s/none/%d.png";
    private static final int FALLBACK_OUTFITS = 10;

    public static OutlawLooks of(AbstractIllager illager) {
        return of(illager.getUUID(), illager.getType());
    }

    public static OutlawLooks of(UUID uuid, EntityType<?> outlawType) {
        // XOR folds both UUID halves into one seed, so equal UUIDs always produce equal looks.
        var random = RandomSource.create(uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits());
        var gender = random.nextBoolean() ? Gender.MALE : Gender.FEMALE;
        var genderName = gender == Gender.MALE ? "male" : "female";

        var genes = new float[GENES.length];
        // Each gene lies in [0, 1).
        for (int i = 0; i < genes.length; i++) {
            // Averaging two draws biases genes toward the middle
            genes[i] = (random.nextFloat() + random.nextFloat()) / 2.0f;
        }

        // nextInt(40) picks a style index from 0 to 39.
        var hair = "mca:skins/hair/%s/%d.png".formatted(genderName, random.nextInt(HAIR_STYLES));
        var outfit = outfitFor(outlawType);
        // The fallback index is drawn last and only when there is no matching outfit, so it never
        // shifts the draws above.
        var clothes = outfit != null
                ? String.format(OUTFIT, genderName, outfit)
                : String.format(FALLBACK_OUTFIT, genderName, random.nextInt(FALLBACK_OUTFITS));

        return new OutlawLooks(gender, genes, hair, clothes);
    }

    /** The outfit name for this entity type, or null if it has none. */
    public static String outfitFor(EntityType<?> type) {
        var id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        // Both the namespace and the path must match: minecraft:vindicator gives "vindicator",
        // while a "pillager" path in any other namespace gives null.
        return OUTFIT_NAMESPACES.contains(id.getNamespace()) && OUTFITS.contains(id.getPath())
                ? id.getPath() : null;
    }

    /**
     * Makes the villager an adult, sets gender and every listed gene, then resets and sets the
     * hair and the clothes.
     */
    public void applyTo(VillagerEntityMCA villager) {
        villager.setAgeState(AgeState.ADULT);

        var genetics = villager.getGenetics();
        genetics.setGender(gender);
        for (int i = 0; i < GENES.length; i++) {
            genetics.setGene(GENES[i], genes[i]);
        }

        // Clears the style id and layered hair before setting the new texture and running the
        // legacy migration.
        villager.setHairStyleId("");
        villager.clearLayeredHair();
        villager.setHair(hair);
        villager.migrateLegacyHairStyle();
        villager.setClothes(clothes);
    }

}
