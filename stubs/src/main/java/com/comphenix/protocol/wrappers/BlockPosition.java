// Stand-in for ProtocolLib's BlockPosition.
package com.comphenix.protocol.wrappers;

public record BlockPosition(int x, int y, int z) {
}
