// Stand-in for ProtocolLib's PacketContainer: keeps the values written to its fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;
import com.comphenix.protocol.wrappers.WrappedDataValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PacketContainer {
    private final PacketType type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public StructureModifier<Integer> getIntegers() {
        // Only records the value as int plus index; ProtocolLib writes a real packet field and
        // rejects a missing index.
        return (index, value) -> values.put("int" + index, value);
    }

    public StructureModifier<BlockPosition> getBlockPositionModifier() {
        return (index, value) -> values.put("position" + index, value);
    }

    public StructureModifier<List<WrappedDataValue>> getDataValueCollectionModifier() {
        return (index, value) -> values.put("data" + index, value);
    }

    @Override
    public String toString() {
        return type.name() + " " + values;
    }
}
