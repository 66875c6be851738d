// Stand-in for ProtocolLib's StructureModifier: writes one kind of field of a packet.
package com.comphenix.protocol.reflect;

public interface StructureModifier<T> {
    /**
     * Returns void here; ProtocolLib's write returns the modifier for chaining.
     */
    void write(int index, T value);
}
