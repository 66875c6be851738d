/*
 * Deprecated enum of two values that tells chat messages from system messages; it is marked for
 * removal in 5.0.0.
 */
package com.zentelio.free.isleep.lib.net.kyori.adventure.audience;

import org.jetbrains.annotations.ApiStatus;

@Deprecated
@ApiStatus.ScheduledForRemoval(inVersion = "5.0.0")
public enum MessageType {
  @Deprecated
  @ApiStatus.ScheduledForRemoval(inVersion = "5.0.0")
  CHAT,
  @Deprecated
  @ApiStatus.ScheduledForRemoval(inVersion = "5.0.0")
  SYSTEM;
}
