// Stands in for MCA's genetics.
package net.conczin.mca.entity.ai;

import java.util.*;

import net.conczin.mca.entity.ai.relationship.Gender;
import net.minecraft.util.RandomSource;

public class Genetics {

    private static final List<GeneType> TYPES = new ArrayList<>();

    public static final GeneType SIZE = gene(), WIDTH = gene(), BREAST = gene(), MELANIN = gene(), HEMOGLOBIN = gene(),
            EUMELANIN = gene(), PHEOMELANIN = gene(), SKIN = gene(), FACE = gene(), EYE_BRIGHTNESS = gene(), VOICE = gene(),
            VOICE_TONE = gene();

    private final Map<GeneType, Float> genes = new HashMap<>();
    private Gender gender;

    public Gender getGender() { return gender; }
    public void setGender(Gender gender) { this.gender = gender; }
    public float getGene(GeneType type) { return genes.getOrDefault(type, 0.5F); }
    public void setGene(GeneType type, float value) { genes.put(type, value); }
    public void randomize(RandomSource random) { TYPES.forEach(type -> setGene(type, random.nextFloat())); }

    private static GeneType gene() {
        TYPES.add(new GeneType());
        return TYPES.get(TYPES.size() - 1);
    }

    public static final class GeneType {
    }
}
