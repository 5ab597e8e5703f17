/*
 * Holds the mod's five common config entries and mirrors them into public static fields that the
 * rest of the mod reads directly. Each field starts at its entry's default, so code that runs
 * before any config load sees the same values. On each ModConfigEvent for this spec, onLoad copies
 * every entry into its field, converts seconds to ticks and resolves the item id to an Item.
 */
package com.normebex.mcaoutlaws;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = MCAOutlaws.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.DoubleValue UNARMED_SPAWN_CHANCE = BUILDER
            .comment("Chance that an outlaw (illager) spawns without a weapon outside raids - unarmed outlaws surrender",
                    "Spellcasters (evokers, illusioners, ...) never carry weapons and never surrender")
            .defineInRange("unarmedSpawnChance", 0.10, 0.0, 1.0);

    private static final ModConfigSpec.DoubleValue DISARM_CHANCE = BUILDER
            .comment("Chance that a player's melee hit knocks the weapon out of an outlaw's hand (it drops to the ground)")
            .defineInRange("disarmChance", 0.10, 0.0, 1.0);

    private static final ModConfigSpec.IntValue ANGRY_SECONDS = BUILDER
            .comment("After a player hits a surrendered outlaw it fights back (bare-handed) for this many seconds")
            .defineInRange("angrySeconds", 30, 0, 3600);

    private static final ModConfigSpec.ConfigValue<String> REDEMPTION_ITEM = BUILDER
            .comment("Giving a surrendered outlaw this item turns them into a real MCA villager (they keep their outfit)")
            .define("redemptionItem", "minecraft:emerald");

    private static final ModConfigSpec.BooleanValue CAPTAIN_LAST_STAND = BUILDER
            .comment("When a raid captain is the last raider left alive in the final wave, they drop their weapon and surrender",
                    "instead of fighting to the death - the raid is still won, and the captain can be redeemed")
            .define("captainLastStand", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    public static double unarmedSpawnChance = 0.10;
    public static double disarmChance = 0.10;
    /**
     * Stored in ticks at 20 per second: the 30-second default gives 600 ticks, matching
     * angrySeconds.
     */
    public static int angryTicks = 20 * 30;
    public static Item redemptionItem = Items.EMERALD;
    public static boolean captainLastStand = true;

    private Config() {
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Skip events for any other config spec; only SPEC's values are read here.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        unarmedSpawnChance = UNARMED_SPAWN_CHANCE.get();
        disarmChance = DISARM_CHANCE.get();
        // The range of 0 to 3600 seconds caps this at 72000 ticks, well inside int; for example,
        // 45 seconds gives 900.
        angryTicks = ANGRY_SECONDS.get() * 20;
        // tryParse returns null for a malformed id such as "not an id!", so no exception escapes
        // the load.
        var itemId = ResourceLocation.tryParse(REDEMPTION_ITEM.get());
        // An id that parses but names no registered item gives an empty Optional, which becomes
        // null here.
        var item = itemId == null ? null : BuiltInRegistries.ITEM.getOptional(itemId).orElse(null);
        // Null or air falls back to emerald, so redemptionItem is never null or air;
        // "minecraft:diamond" resolves to diamonds.
        redemptionItem = item == null || item == Items.AIR ? Items.EMERALD : item;
        captainLastStand = CAPTAIN_LAST_STAND.get();
    }

}
