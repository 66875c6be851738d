// Stand-in for Bukkit's PlayerBedEnterEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBedEnterEvent {
    private final Player player;
    private final Block bed;

    public PlayerBedEnterEvent(Player player, Block bed) {
        this.player = player;
        this.bed = bed;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBed() {
        return bed;
    }
}
