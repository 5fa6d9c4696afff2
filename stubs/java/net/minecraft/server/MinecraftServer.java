// Stand-in for Minecraft's dedicated server: one level, registries, commands, joins.
package net.minecraft.server;

import java.util.*;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.enchantment.Enchantments;

public class MinecraftServer implements CommandSource {
    /** What the console has read. */
    public final List<Component> console = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess(Enchantments.bootstrap());
    private final ServerLevel overworld = new ServerLevel(this);
    private final Commands commands;

    /** Starts with one level, its biomes modified as Fabric does, and the commands registered. */
    public MinecraftServer() {
        BiomeModifications.apply(overworld.biomes());
        commands = new Commands(Commands.CommandSelection.DEDICATED, registryAccess);
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    /** A player joins (or joins again, keeping what it had): Fabric's JOIN event fires. */
    public void join(ServerPlayer player) {
        ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection, this);
    }

    @Override
    public void sendSystemMessage(Component message) { console.add(message); }
}
