// Stand-in for Minecraft's ParticleOptions: a particle's name.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
