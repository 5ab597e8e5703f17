// Stands in for Minecraft's reasons a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, EVENT, CONVERSION
}
