// Stand-in for Minecraft's AgeableMob: age (below 0 is a baby) and breeding.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    public static final int BABY_START_AGE = -24000;
    private int age;

    protected AgeableMob(Level level) { super(level); }

    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

    public void setAge(int age) { this.age = age; }
    @Override
    public boolean isBaby() { return age < 0; }

    /** Breeding as the game does it: the offspring, as a baby, added to the level beside this parent. */
    public void spawnChildFromBreeding(ServerLevel level, AgeableMob partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child != null) {
            child.setAge(BABY_START_AGE);
            child.snapTo(getX(), getY(), getZ(), 0.0F, 0.0F);
            level.addFreshEntity(child);
        }
    }
}
