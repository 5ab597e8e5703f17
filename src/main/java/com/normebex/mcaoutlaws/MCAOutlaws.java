package com.normebex.mcaoutlaws;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

/**
 * Outlaws can be disarmed and surrender, and surrendered outlaws can be
 * redeemed into MCA villagers.
 */
@Mod("mcaoutlaws")
public class MCAOutlaws {

    public static final String MODID = "mcaoutlaws";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MCAOutlaws(IEventBus modEventBus, ModContainer modContainer) {
        // COMMON type, so the spec is loaded on both sides, and Config.onLoad copies its values
        // into the static fields.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

}
