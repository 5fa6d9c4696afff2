package dev.torvanex.mixin;

import dev.torvanex.ItemRoller;
import dev.torvanex.LotteryChickens;
import dev.torvanex.LotteryConfig;
import dev.torvanex.OriginEgg;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Bolts the chicken behaviour onto vanilla {@link Chicken}:
 * <ul>
 *   <li>{@code aiStep} — lets chickens tagged as item or origin chickens drop
 *       their held item (or, for origin chickens, a prize egg) on their own
 *       egg cycle.</li>
 *   <li>{@code getBreedOffspring} — passes the parents' speed level on to the
 *       child and rolls the chance of an origin child or an inherited item.</li>
 *   <li>{@code finalizeSpawn} — in no-natural-spawn mode, tags chickens spawned
 *       for a reason that is not allowed as blocked.</li>
 * </ul>
 */
@Mixin(Chicken.class)
public abstract class ChickenMixin {

	/**
	 * Every tick, drop this chicken's prize when it lays.
	 *
	 * Origin chickens lay prize eggs. Item Chickens lay whatever is in their mainhand,
	 * rolling a fresh item if the hand is empty.
	 *
	 * The label is refreshed once a second; while paused the egg timer is held still.
	 */
	@Inject(method = "aiStep", at = @At("HEAD"))
	private void torvaNex$lay(CallbackInfo ci) {
		Chicken self = (Chicken) (Object) this;
		// Rolling and dropping happen only on the server. Client copies of the chicken return
		// here.
		if (!(self.level() instanceof ServerLevel level)) return;
		if (!self.isAlive() || self.isBaby() || self.isChickenJockey()) return;
		// Only chickens tagged by this mod lay prizes.
		boolean itemChicken = self.entityTags().contains(LotteryChickens.ITEM_TAG);
		boolean originChicken = self.entityTags().contains(LotteryChickens.ORIGIN_TAG);
		if (!itemChicken && !originChicken) return;
		// With prize eggs off there is no label or pause handling, and vanilla lays the ordinary
		// egg.
		if (originChicken && !LotteryConfig.get().prizeEggs) {
			// Prize eggs are off: the origin chicken lays normally, but its delay is capped at the configured maximum.
			if (self.eggTime > LotteryConfig.get().layDelayMaxTicks) self.eggTime = LotteryChickens.layDelay(self);
			return;
		}

		// Refresh the label, then lay just before vanilla's own egg would drop.
		if (self.tickCount % 20 == 0) LotteryChickens.tickLabel(self);
		if (LotteryChickens.isPaused(self)) {
			// This cancels the decrement vanilla applies later in the same aiStep.
			self.eggTime++;
			return;
		}
		if (self.eggTime > 1) return;

		if (itemChicken) {
			ItemStack held = self.getMainHandItem();
			if (held.isEmpty()) {
				held = ItemRoller.roll(level, self.getRandom());
				// The rolled item stays in the hand, so every later lay repeats it. A drop chance
				// of 0 keeps it from dropping when the chicken dies.
				self.setItemSlot(EquipmentSlot.MAINHAND, held);
				self.setDropChance(EquipmentSlot.MAINHAND, 0f);
			}
			// A copy is dropped so the held stack itself stays in the hand.
			self.spawnAtLocation(level, held.copy());
			LotteryChickens.refreshDisplays(self);
		} else {
			ItemStack prize = ItemRoller.roll(level, self.getRandom());
			self.spawnAtLocation(level, OriginEgg.createPrizeEgg(prize, level.registryAccess()));
		}

		self.playSound(SoundEvents.CHICKEN_EGG, 1f,
			(self.getRandom().nextFloat() - self.getRandom().nextFloat()) * 0.2f + 1f);
		self.gameEvent(GameEvent.ENTITY_PLACE);
		// Resetting here means vanilla's countdown never reaches zero for these chickens, so no
		// ordinary egg drops alongside the prize.
		self.eggTime = LotteryChickens.layDelay(self);
	}

	@Inject(at = @At("RETURN"), method = "getBreedOffspring(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/AgeableMob;)Lnet/minecraft/world/entity/animal/chicken/Chicken;")
	private void torvaNex$breed(ServerLevel level, AgeableMob partner, CallbackInfoReturnable<Chicken> cir) {
		Chicken child = cir.getReturnValue();
		// The return value is null when vanilla produced no child.
		if (child == null) return;
		Chicken self = (Chicken) (Object) this;
		LotteryConfig cfg = LotteryConfig.get();

		// Parents of equal speed level pass on one level more; otherwise the higher level is inherited.
		if (partner instanceof Chicken other) {
			int mine = LotteryChickens.getSpeedLevel(self);
			int theirs = LotteryChickens.getSpeedLevel(other);
			// For example, levels 2 and 2 give 3, capped at maxSpeedLevel. Levels 2 and 0 give 2.
			// Levels 0 and 0 set nothing.
			int inherited = mine == theirs && mine > 0
				? Math.min(LotteryChickens.maxSpeedLevel(), mine + 1)
				: Math.max(mine, theirs);
			if (inherited > 0) LotteryChickens.setSpeedLevel(child, inherited);
		}

        // The origin roll comes first, and an origin child skips item inheritance. With separate
        // draws, inheriting an item has probability (1 - breedingEggChickenChance) *
        // breedingInheritChance.
        if (self.getRandom().nextDouble() < cfg.breedingEggChickenChance) {
			LotteryChickens.makeOrigin(child);
			return;
		}
        if (self.getRandom().nextDouble() >= cfg.breedingInheritChance) return;

		ItemStack mine = self.getMainHandItem();
		ItemStack theirs = partner instanceof Chicken other ? other.getMainHandItem() : ItemStack.EMPTY;
		ItemStack chosen;
		if (!mine.isEmpty() && !theirs.isEmpty()) chosen = self.getRandom().nextBoolean() ? mine : theirs;
		else chosen = mine.isEmpty() ? theirs : mine;
		if (chosen.isEmpty()) return;

		ItemStack passedDown = chosen.copy();
		// Exactly one item is passed down, and the parent's stack is left untouched.
		passedDown.setCount(1);
		LotteryChickens.applyPrize(child, passedDown);
	}

	@Inject(method = "finalizeSpawn", at = @At("RETURN"))
	private void torvaNex$blockWorldSpawns(ServerLevelAccessor level, DifficultyInstance difficulty,
		EntitySpawnReason spawnReason, SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
		// The chicken is only tagged here, not removed.
		if (!LotteryConfig.get().blockNaturalSpawns || LotteryChickens.isAllowedSpawnReason(spawnReason)) return;
		((Chicken) (Object) this).addTag(LotteryChickens.BLOCKED_TAG);
	}
}
