// Stand-in for Minecraft's CommandSource: who reads a command's answers.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
