package dev.torvanex.mixin;

import dev.torvanex.LotteryChickens;
import dev.torvanex.LotteryConfig;
import dev.torvanex.OriginEgg;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEgg;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** 
 * Thrown eggs:
 * a thrown egg can always hatch, and the hatched chicken can be born fully grown
 * instead of as a baby (both configurable).
 *
 * This mixin redirects two calls in {@code onHit}, each behind a config flag:
 *   <ul>
 *     <li>The first {@code RandomSource.nextInt} call is the hatch roll;
 *         {@code alwaysHatchEggs} returns 0 to make every throw hatch.</li>
 *     <li>{@code Chicken.setAge} sets the hatched chicken's age; {@code hatchFullyGrown}
 *         passes 0 instead.</li>
 *  </ul>
 * Every other egg effect is kept
 **/
@Mixin(ThrownEgg.class)
public abstract class ThrownEggMixin {

	/** The first RandomSource#nextInt call in onHit; returning 0 makes the egg hatch. */
	@Redirect(method = "onHit", at = @At(value = "INVOKE",
		target = "Lnet/minecraft/util/RandomSource;nextInt(I)I", ordinal = 0))
	private int torvaNex$alwaysHatch(RandomSource random, int bound) {
		// ordinal 0 binds this to the first nextInt call in onHit. If that call changes position,
		// a different roll gets redirected. With the flag off, the original call runs unchanged.
		return LotteryConfig.get().alwaysHatchEggs ? 0 : random.nextInt(bound);
	}

    /** Engine's call to set the hatched chicken's age */
	@Redirect(method = "onHit", at = @At(value = "INVOKE",
		target = "Lnet/minecraft/world/entity/animal/chicken/Chicken;setAge(I)V"))
	private void torvaNex$hatchFullyGrown(Chicken chicken, int age) {
		// Age 0 is adult. Otherwise vanilla's baby age passes through.
		chicken.setAge(LotteryConfig.get().hatchFullyGrown ? 0 : age);
	}

    /**
     * Read the hit egg's origin flag, prize, speed and egg time so the chicken
     * hatched from it can pick them up.
     */
	@Inject(method = "onHit", at = @At("HEAD"))
	private void torvaNex$readEgg(HitResult hitResult, CallbackInfo ci) {
		ThrownEgg self = (ThrownEgg) (Object) this;
		// Hits on the client leave the pending fields alone.
		if (!(self.level() instanceof ServerLevel level)) return;
        ItemStack egg = self.getItem();
		// These static fields carry the egg's data to the chicken spawned later in this same onHit
		// call. They are set at HEAD and cleared at RETURN, so they apply only within one hit.
		LotteryChickens.originSpawnPending = OriginEgg.isOriginEgg(egg);
		LotteryChickens.pendingPrize = OriginEgg.readPrize(egg, level.registryAccess());
		LotteryChickens.pendingSpeed = OriginEgg.readSpeed(egg);
		LotteryChickens.pendingTime = OriginEgg.readTime(egg);
	}

    /** Clear the above setting for next egg */
	@Inject(method = "onHit", at = @At("RETURN"))
	private void torvaNex$clearEgg(HitResult hitResult, CallbackInfo ci) {
		if (!(((ThrownEgg) (Object) this).level() instanceof ServerLevel)) return;
		// Reset to the same defaults a plain egg reads as, so the next hit starts from nothing.
		LotteryChickens.originSpawnPending = false;
		LotteryChickens.pendingPrize = ItemStack.EMPTY;
		LotteryChickens.pendingSpeed = 0;
		LotteryChickens.pendingTime = 0;
	}
}
