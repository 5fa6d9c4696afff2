// Stand-in for Fabric API's PacketSender: the stand-in sends nothing.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
