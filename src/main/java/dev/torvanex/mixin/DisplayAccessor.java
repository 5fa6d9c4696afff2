/*
 * Groups two Mixin invoker interfaces that expose Display and TextDisplay setters; Mixin makes the
 * target classes implement them at runtime, so a display entity cast to Base or Text can have
 * those setters called directly.
 */
package dev.torvanex.mixin;

import com.mojang.math.Transformation;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Display;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers for the {@link net.minecraft.world.entity.Display} setters this mod uses
 * to configure the displays it spawns.
 */
public final class DisplayAccessor {
	private DisplayAccessor() {
	}

	/**
	 * Base targets Display itself, so its setters work on every display subclass, text displays
	 * included.
	 */
	@Mixin(Display.class)
	public interface Base {
		@Invoker("setBillboardConstraints")
		void torvaNex$setBillboardConstraints(Display.BillboardConstraints constraints);

		@Invoker("setTransformation")
		void torvaNex$setTransformation(Transformation transformation);

		@Invoker("setViewRange")
		void torvaNex$setViewRange(float range);
	}

	@Mixin(Display.TextDisplay.class)
	public interface Text {
		@Invoker("setText")
		void torvaNex$setText(Component text);

		@Invoker("setBackgroundColor")
		void torvaNex$setBackgroundColor(int color);

		@Invoker("setFlags")
		void torvaNex$setFlags(byte flags);
	}
}
