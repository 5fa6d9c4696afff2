// Stand-in for Minecraft's InteractionResult: PASS leaves a click to the next handler.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS_SERVER
}
