// Stand-in for Minecraft's ServerPlayer: what it reads, its permission, right-clicks and throws.
package net.minecraft.server.level;

import java.util.*;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player implements CommandSource {
    /** Chat lines and action-bar lines, as the player read them. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, int permissionLevel) {
        super(level);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
    public void sendSystemMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, this, permissionLevel); }

    /** A right-click on an entity: Fabric's callback for the main hand, then the off hand, while it passes. */
    public InteractionResult interactOn(Entity entity) {
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionResult result = UseEntityCallback.EVENT.invoker().interact(this, level(), hand, entity, null);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    /** Throws one egg from the main hand; it lands on the level's next tick. */
    public void throwEgg() {
        ItemStack held = getMainHandItem();
        level().addFreshEntity(new ThrownEgg(level(), this, held));
        if (!hasInfiniteMaterials()) {
            held.shrink(1);
        }
    }
}
