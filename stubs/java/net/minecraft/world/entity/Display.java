// Stand-in for Minecraft's Display: item and text displays, with the setters the mod invokes.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Display extends Entity {
    /**
     * These are plain fields here, where Minecraft keeps them in synced entity data.
     */
    private BillboardConstraints billboardConstraints = BillboardConstraints.FIXED;
    private Transformation transformation;
    private float viewRange = 1.0F;

    protected Display(Level level) { super(level); }

    private void setBillboardConstraints(BillboardConstraints billboardConstraints) {
        this.billboardConstraints = billboardConstraints;
    }

    private void setTransformation(Transformation transformation) { this.transformation = transformation; }
    private void setViewRange(float viewRange) { this.viewRange = viewRange; }

    /**
     * Only two constraints here; Minecraft also has HORIZONTAL and CENTER.
     */
    public enum BillboardConstraints {
        FIXED, VERTICAL
    }

    public static class ItemDisplay extends Display {
        private ItemStack itemStack = ItemStack.EMPTY;

        public ItemDisplay(Level level) { super(level); }

        /** The display's one slot. */
        public SlotAccess getSlot(int slot) {
            return stack -> {
                itemStack = stack;
                return true;
            };
        }

        public ItemStack getItemStack() { return itemStack; }
    }

    public static class TextDisplay extends Display {
        private Component text = Component.empty();
        private int backgroundColor;
        private byte flags;

        public TextDisplay(Level level) { super(level); }
        private void setText(Component text) { this.text = text; }
        private void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
        private void setFlags(byte flags) { this.flags = flags; }

        /** What a player reads on the label. */
        public Component getText() { return text; }
    }
}
