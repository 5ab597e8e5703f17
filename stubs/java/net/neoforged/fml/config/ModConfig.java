// Stands in for FML's mod config.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.*;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {

    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;
    private boolean loaded;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public ModConfigSpec getSpec() { return spec; }

    // A missing file is written with the defaults first. The first load posts Loading, every later one Reloading.
    public void load(Path configDir) throws IOException {
        // All types go under configDir; FML stores SERVER configs in each world's serverconfig
        // folder.
        Path file = configDir.resolve(container.getModId() + "-" + type.name().toLowerCase() + ".toml");
        if (Files.notExists(file)) {
            Files.createDirectories(configDir);
            TomlFormat.instance().createWriter().write(spec.defaults(), file, WritingMode.REPLACE);
        }
        try (var reader = Files.newBufferedReader(file)) {
            spec.acceptConfig(TomlFormat.instance().createParser().parse(reader));
        }
        // Nothing watches the file here; FML also reloads on file changes.
        container.getEventBus().post(loaded ? new ModConfigEvent.Reloading(this) : new ModConfigEvent.Loading(this));
        loaded = true;
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
