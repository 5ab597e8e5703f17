// Stands in for NeoForge's config spec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.util.LinkedHashMap;

public final class ModConfigSpec {

    private final ConfigSpec checks = new ConfigSpec();
    private final CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
    private Config config;

    private ModConfigSpec() {
    }

    public CommentedConfig defaults() { return defaults; }

    // night-config puts the default in place of a missing value, one of the wrong type or one out of range.
    public void acceptConfig(Config config) {
        // Corrections stay in memory; NeoForge also writes the corrected file back.
        checks.correct(config);
        this.config = config;
    }

    /**
     * Lacks NeoForge's push and pop, so sections are written as dotted paths.
     */
    public static class Builder {

        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * Only String and boolean have a plain define here; NeoForge's define is generic over any
         * type.
         */
        public ConfigValue<String> define(String path, String def) { return new ConfigValue<>(spec, path, def, takeComment()); }
        public BooleanValue define(String path, boolean def) { return new BooleanValue(spec, path, def, takeComment()); }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            var value = new DoubleValue(spec, path, def, takeComment() + "\nRange: " + min + " ~ " + max);
            spec.checks.defineInRange(path, def, min, max);
            return value;
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            var value = new IntValue(spec, path, def, takeComment() + "\nRange: " + min + " ~ " + max);
            spec.checks.defineInRange(path, def, min, max);
            return value;
        }

        public ModConfigSpec build() { return spec; }

        private String takeComment() {
            var taken = comment;
            comment = "";
            return taken;
        }
    }

    public static class ConfigValue<T> {

        private final ModConfigSpec spec;
        private final String path;
        private final T def;

        ConfigValue(ModConfigSpec spec, String path, T def, String comment) {
            this.spec = spec;
            this.path = path;
            this.def = def;
            // A range defined after this replaces the plain check.
            spec.checks.define(path, def);
            spec.defaults.set(path, def);
            spec.defaults.setComment(path, comment);
        }

        /**
         * Returns the default before any load; NeoForge throws IllegalStateException instead.
         */
        public T get() { return spec.config == null ? def : spec.config.get(path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, String path, boolean def, String comment) { super(spec, path, def, comment); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(ModConfigSpec spec, String path, double def, String comment) { super(spec, path, def, comment); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, String path, int def, String comment) { super(spec, path, def, comment); }
    }
}
