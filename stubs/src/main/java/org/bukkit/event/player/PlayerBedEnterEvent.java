// Stand-in for Bukkit's PlayerBedEnterEvent: cancelled when the server refuses the bed.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBedEnterEvent {
    private final Player player;
    private final Block bed;
    /**
     * Fixed at construction; Bukkit's event can be changed with setCancelled.
     */
    private final boolean cancelled;

    public PlayerBedEnterEvent(Player player, Block bed, boolean cancelled) {
        this.player = player;
        this.bed = bed;
        this.cancelled = cancelled;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBed() {
        return bed;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
