// Stand-in for ProtocolLib's PacketType: the packets the plug-in sends.
package com.comphenix.protocol;

public record PacketType(String name) {
    public static class Play {
        public static class Server {
            public static final PacketType BED = new PacketType("BED");
            public static final PacketType ENTITY_METADATA = new PacketType("ENTITY_METADATA");
            public static final PacketType ANIMATION = new PacketType("ANIMATION");
        }
    }
}
