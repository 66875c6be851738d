// Stand-in for Bukkit's scheduler: tasks wait for the server's main thread to run them when due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        // Returns no BukkitTask; one tick counts as 50 ms.
        tasks.add(Map.entry(System.currentTimeMillis() + delay * 50, task));
    }

    public void runDueTasks(boolean all) {
        long now = System.currentTimeMillis();
        List<Runnable> due = new ArrayList<>();
        tasks.removeIf(task -> (all || task.getKey() <= now) && due.add(task.getValue()));
        due.forEach(Runnable::run);
    }
}
