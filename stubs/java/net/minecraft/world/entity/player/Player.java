// Stand-in for Minecraft's Player: hands, inventory, sneaking, creative.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private boolean shiftKeyDown;
    private boolean creative;

    protected Player(Level level) { super(level); }
    public Inventory getInventory() { return inventory; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    /**
     * A plain flag here, while Minecraft reads the player's abilities instead.
     */
    public boolean hasInfiniteMaterials() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
}
