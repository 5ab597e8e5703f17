// Stands in for FML's list of loaded mods.
package net.neoforged.fml;

import java.util.*;

public final class ModList {

    private static final ModList INSTANCE = new ModList();

    private final Set<String> mods = new HashSet<>();

    private ModList() {
    }

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
    /**
     * FML's ModList has no public add.
     */
    public void add(String modId) { mods.add(modId); }
}
