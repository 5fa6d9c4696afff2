// Stand-in for Fabric API's PacketSender: the stand-in has no network, so it sends nothing.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
