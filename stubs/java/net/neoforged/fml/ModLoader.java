// Stands in for FML's loading.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ModLoader {

    private ModLoader() {
    }

    public static List<ModContainer> load(Dist dist, Path configDir) throws Exception {
        var loader = ModLoader.class.getClassLoader();
        // Only the first neoforge.mods.toml on the class path is read.
        var root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Config> mods;
        try (var reader = Files.newBufferedReader(root.resolve("META-INF/neoforge.mods.toml"))) {
            mods = TomlFormat.instance().createParser().parse(reader).get("mods");
        }
        // Every class beside the metadata is scanned, as FML scans a mod file for its annotations.
        var classes = new ArrayList<Class<?>>();
        try (var files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        var containers = new ArrayList<ModContainer>();
        for (Config mod : mods) {
            String modId = mod.get("modId");
            ModList.get().add(modId);
            var container = new ModContainer(modId, BusBuilder.builder().build());
            for (Class<?> type : classes) {
                var main = type.getAnnotation(Mod.class);
                if (main != null && main.value().equals(modId)) {
                    // Only this constructor shape is tried; FML also accepts other parameter
                    // orders and a Dist.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
                }
                var subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
                }
            }
            // Configs load right after construction, mod by mod; FML loads them in a later phase.
            for (ModConfig config : container.getConfigs()) {
                config.load(configDir);
            }
            if (dist == Dist.CLIENT) {
                container.getEventBus().post(new EntityRenderersEvent.RegisterRenderers());
            }
            containers.add(container);
        }
        return containers;
    }
}
