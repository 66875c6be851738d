/*
 * Lets a viewer report the boss bars it is currently showing, as a non-null, unmodifiable iterable
 * view.
 */
package com.zentelio.free.isleep.lib.net.kyori.adventure.bossbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.UnmodifiableView;

public interface BossBarViewer {
  @NotNull @UnmodifiableView Iterable<? extends BossBar> activeBossBars();
}
