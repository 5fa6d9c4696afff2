// Stand-in for Minecraft's ThrownEgg: lands on its first tick; one in 8 hatches a baby chicken.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class ThrownEgg extends Entity {
    private final ItemStack item;

    public ThrownEgg(Level level, LivingEntity owner, ItemStack item) {
        super(level);
        snapTo(owner.getX(), owner.getY(), owner.getZ(), 0.0F, 0.0F);
        this.item = item.copy();
        this.item.setCount(1);
    }

    public ItemStack getItem() { return item; }

    @Override
    public void tick() {
        super.tick();
        onHit(new HitResult());
    }

    protected void onHit(HitResult result) {
        if (level() instanceof ServerLevel level) {
            // Hatches at most one chick here, while Minecraft's egg, one time in 32 of these,
            // hatches four.
            if (random.nextInt(8) == 0) {
                Chicken chicken = EntityType.CHICKEN.create(level, EntitySpawnReason.TRIGGERED);
                chicken.setAge(AgeableMob.BABY_START_AGE);
                chicken.snapTo(getX(), getY(), getZ(), 0.0F, 0.0F);
                level.addFreshEntity(chicken);
            }
            discard();
        }
    }
}
