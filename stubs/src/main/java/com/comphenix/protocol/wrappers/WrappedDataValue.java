// Stand-in for ProtocolLib's WrappedDataValue: one entity metadata entry.
package com.comphenix.protocol.wrappers;

public record WrappedDataValue(int index, WrappedDataWatcher.Serializer serializer, Object value) {
}
