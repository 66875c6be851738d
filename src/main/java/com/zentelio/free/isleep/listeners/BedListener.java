/*
 * Once a player's bed entry goes through, shows the sleep animation unless
 * Settings.Sleep-Animation is false (missing counts as true), then sends the Sleeping message.
 */
package com.zentelio.free.isleep.listeners;

import com.zentelio.free.isleep.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;

public class BedListener implements Listener {
    private final Main main;

    public BedListener(Main main) {
        this.main = main;
    }

    /**
     * ignoreCancelled skips refused beds, so they get neither animation nor message; MONITOR runs
     * it after other handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBedEnter(PlayerBedEnterEvent event) {
        if (main.getConfigLoader().getBoolean("Settings.Sleep-Animation", true)) {
            main.getSleepUtils().showSleepAnimation(event.getPlayer(), event.getBed());
        }
        main.getSleepUtils().sendMessage(event.getPlayer(), "Sleeping");
    }
}
