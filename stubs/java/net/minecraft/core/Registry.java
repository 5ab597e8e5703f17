// Stands in for Minecraft's registries.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    /**
     * A repeated id or value silently replaces the old entry here, where Minecraft's registries
     * reject duplicate keys.
     */
    public <V extends T> V register(String id, V value) {
        ids.put(value, ResourceLocation.parse(id));
        byId.put(ids.get(value), value);
        return value;
    }

    public ResourceLocation getKey(T value) { return ids.get(value); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public T get(ResourceLocation id) { return byId.get(id); }
    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
}
