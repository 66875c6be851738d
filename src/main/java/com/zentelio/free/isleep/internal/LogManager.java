/*
 * Wraps the plugin's Bukkit logger with ANSI colour codes: red for errors at severe level, cyan
 * for info, green for success and yellow for warnings.
 */
package com.zentelio.free.isleep.internal;

import org.bukkit.plugin.java.JavaPlugin;

public class LogManager {
    private final JavaPlugin plugin;
    private static final String RED = "\u001B[31m";
    private static final String YELLOW = "\u001B[33m";
    private static final String GREEN = "\u001B[32m";
    private static final String CYAN = "\u001B[36m";
    /**
     * RESET is appended to every message so the colour does not carry into the next console line.
     */
    private static final String RESET = "\u001B[0m";

    public LogManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void logError(String message, String error) {
        plugin.getLogger().severe(RED + message + ": " + error + RESET);
    }

    public void logInfo(String message) {
        plugin.getLogger().info(CYAN + message + RESET);
    }

    public void logSuccess(String message) {
        plugin.getLogger().info(GREEN + message + RESET);
    }

    public void logWarning(String message) {
        plugin.getLogger().info(YELLOW + message + RESET);
    }
}
