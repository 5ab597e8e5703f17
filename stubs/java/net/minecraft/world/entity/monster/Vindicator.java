// Stands in for Minecraft's vindicator.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;

public class Vindicator extends AbstractIllager {

    public Vindicator(EntityType<? extends Vindicator> type, ServerLevel level) {
        super(type, level);
    }

    /**
     * No raid check here; Minecraft arms only vindicators outside raids.
     */
    @Override protected ItemStack createSpawnWeapon() { return new ItemStack(Items.IRON_AXE, 1); }
}
