// Stand-in for ProtocolLib's ProtocolManager: a broadcast packet is printed with all that was written to it.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;

public class ProtocolManager {
    public PacketContainer createPacket(PacketType type) {
        return new PacketContainer(type);
    }

    public void broadcastServerPacket(PacketContainer packet) {
        // Prints instead of sending to all players.
        System.out.println("[ProtocolLib] " + packet);
    }
}
