// Stand-in for ProtocolLib's WrappedDataWatcher: serializers by value type.
package com.comphenix.protocol.wrappers;

public class WrappedDataWatcher {
    public record Serializer(Class<?> type) {
    }

    public static class Registry {
        public static Serializer get(Class<?> type) {
            return new Serializer(type);
        }
    }
}
