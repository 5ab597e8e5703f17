// Stands in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {

    public static final Item AIR = register("air");
    public static final Item EMERALD = register("emerald");
    public static final Item IRON_AXE = register("iron_axe");
    public static final Item CROSSBOW = register("crossbow");
    public static final Item BOW = register("bow");
    public static final Item IRON_HELMET = register("iron_helmet");

    private Items() {
    }

    /**
     * Each entry is a plain Item; Minecraft uses subclasses such as BowItem.
     */
    private static Item register(String id) {
        return BuiltInRegistries.ITEM.register(id, new Item());
    }
}
