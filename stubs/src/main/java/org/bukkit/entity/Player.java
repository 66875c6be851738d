// Stand-in for Bukkit's Player: a name, an entity id, asleep or awake; what it is sent is printed.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final String name;
    private final int entityId;
    private boolean sleeping;

    public Player(String name, int entityId) {
        this.name = name;
        this.entityId = entityId;
    }

    public boolean isSleeping() {
        return sleeping;
    }

    public void sleep() {
        sleeping = true;
    }

    /**
     * setSpawnLocation is ignored here, unlike Bukkit.
     */
    public void wakeup(boolean setSpawnLocation) {
        sleeping = false;
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
