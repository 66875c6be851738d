/*
 * Empty, package-private, deprecated abstract class marked as internal platform API; it declares
 * no members.
 */
package com.zentelio.free.isleep.lib.net.kyori.adventure.bossbar;

import com.zentelio.free.isleep.lib.net.kyori.adventure.util.PlatformAPI;

import org.jetbrains.annotations.ApiStatus;

@Deprecated
@PlatformAPI
@ApiStatus.Internal
abstract class HackyBossBarPlatformBridge {
}
