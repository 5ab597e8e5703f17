// Stands in for Minecraft's NBT compound.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {

    private final Map<String, Object> tags = new HashMap<>();

    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean value && value; }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    /**
     * Only a stored long counts here; Minecraft reads any numeric tag.
     */
    public long getLong(String key) { return tags.get(key) instanceof Long value ? value : 0L; }
    public void putLong(String key, long value) { tags.put(key, value); }
}
