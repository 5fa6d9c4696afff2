// Stand-in for Minecraft's HitResult: where a projectile or a click hit.
package net.minecraft.world.phys;

public class HitResult {
}
