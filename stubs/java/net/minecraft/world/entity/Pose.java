// Stands in for Minecraft's entity poses.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, CROUCHING, SLEEPING
}
