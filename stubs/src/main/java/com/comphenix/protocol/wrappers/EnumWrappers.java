// Stand-in for ProtocolLib's EnumWrappers: the entity poses, standing in for the server's own.
package com.comphenix.protocol.wrappers;

public class EnumWrappers {
    public enum EntityPose {
        SLEEPING, STANDING;

        public Object toNms() {
            return this;
        }
    }

    public static Class<?> getEntityPoseClass() {
        return EntityPose.class;
    }
}
