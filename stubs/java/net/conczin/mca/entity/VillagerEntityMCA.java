// Stands in for MCA's villager.
package net.conczin.mca.entity;

import net.conczin.mca.entity.ai.Genetics;
import net.conczin.mca.entity.ai.relationship.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;

public class VillagerEntityMCA extends Mob {

    private static final String[] NAMES = {"Alwin", "Alma", "Bertram", "Brida"};

    private final Genetics genetics = new Genetics();
    private AgeState ageState = AgeState.ADULT;
    private String hairStyleId = "", hair = "", layeredHair = "", clothes = "", skin = "", name = "";
    private boolean chargingCrossbow;

    public VillagerEntityMCA(EntityType<VillagerEntityMCA> type, ServerLevel level, Gender gender) {
        super(type, level);
        genetics.setGender(gender);
    }

    public Genetics getGenetics() { return genetics; }
    public AgeState getAgeState() { return ageState; }
    public void setAgeState(AgeState ageState) { this.ageState = ageState; }
    public void setHairStyleId(String hairStyleId) { this.hairStyleId = hairStyleId; }
    public void clearLayeredHair() { layeredHair = ""; }
    public String getHair() { return hair; }
    public void setHair(String hair) { this.hair = hair; }
    public String getClothes() { return clothes; }
    public void setClothes(String clothes) { this.clothes = clothes; }
    public void setSkin(String skin) { this.skin = skin; }
    public void setName(String name) { this.name = name; }
    @Override public Component getName() { return name.isEmpty() ? super.getName() : Component.literal(name); }
    public void setChargingCrossbow(boolean chargingCrossbow) { this.chargingCrossbow = chargingCrossbow; }

    // A hair style id of older saves becomes the hair texture it names.
    public void migrateLegacyHairStyle() {
        if (!hairStyleId.isEmpty()) {
            hair = "mca:skins/hair/" + hairStyleId + ".png";
            hairStyleId = "";
        }
    }

    /**
     * Spawning picks textures by number from fixed ranges and a name from four built-in names,
     * unlike MCA, which chooses them from its loaded resource lists.
     */
    @Override
    public void finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object spawnData) {
        super.finalizeSpawn(level, difficulty, spawnType, spawnData);
        var gender = genetics.getGender().ordinal();
        var folder = gender == 0 ? "male/" : "female/";
        genetics.randomize(random);
        ageState = AgeState.values()[random.nextInt(AgeState.values().length)];
        hair = "mca:skins/hair/" + folder + random.nextInt(40) + ".png";
        clothes = "mca:skins/clothing/normal/" + folder + "farmer/" + random.nextInt(4) + ".png";
        skin = "mca:skins/skin/" + folder + random.nextInt(8) + ".png";
        name = NAMES[random.nextInt(2) * 2 + gender];
    }
}
