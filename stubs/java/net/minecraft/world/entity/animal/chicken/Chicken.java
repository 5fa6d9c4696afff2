// Stand-in for Minecraft's Chicken: lays an egg when its egg timer runs out, and breeds.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Chicken extends AgeableMob {
    public int eggTime;
    private boolean chickenJockey;

    public Chicken(Level level) {
        super(level);
        eggTime = random.nextInt(6000) + 6000;
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    /** Counts the egg timer down; at 0 an adult chicken that carries no rider lays an egg and starts again. */
    public void aiStep() {
        if (level() instanceof ServerLevel level && isAlive() && !isBaby() && !chickenJockey && --eggTime <= 0) {
            spawnAtLocation(level, new ItemStack(Items.EGG));
            eggTime = random.nextInt(6000) + 6000;
        }
    }

    @Override
    public Chicken getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.CHICKEN.create(level, EntitySpawnReason.BREEDING);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason,
            SpawnGroupData groupData) {
        return super.finalizeSpawn(level, difficulty, reason, groupData);
    }

    public boolean isChickenJockey() { return chickenJockey; }
    public void setChickenJockey(boolean chickenJockey) { this.chickenJockey = chickenJockey; }
}
