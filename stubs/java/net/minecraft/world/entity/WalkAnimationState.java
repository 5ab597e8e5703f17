// Stands in for Minecraft's walk animation.
package net.minecraft.world.entity;

public class WalkAnimationState {

    public float position;
    public float speed;
    public float speedOld;
}
