/*
 * Plugin entry point: on enable it builds the plugin's services in a fixed order and hands them to
 * commands and listeners through getters. Logging is created first because the config and version
 * loaders log from their constructors. The config is loaded and merged before the version check,
 * which may then migrate it. ProtocolLib is used only when that plugin is enabled.
 */
package com.zentelio.free.isleep;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.zentelio.free.isleep.commands.LeaveCommand;
import com.zentelio.free.isleep.commands.ReloadCommand;
import com.zentelio.free.isleep.config.ConfigLoader;
import com.zentelio.free.isleep.config.VersionLoader;
import com.zentelio.free.isleep.internal.LogManager;
import com.zentelio.free.isleep.listeners.BedListener;
import com.zentelio.free.isleep.utils.SleepUtils;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    private LogManager logManager;
    private ConfigLoader configLoader;
    private VersionLoader versionLoader;
    private SleepUtils sleepUtils;
    /**
     * Stays null when ProtocolLib is not enabled, and SleepUtils receives that null as is.
     */
    private ProtocolManager protocolManager;
    /**
     * Expected value of the Config-Version key; any other stored value triggers migration in
     * VersionLoader.
     */
    public static final String CONFIG_VERSION = "1.0";
    public static final String PLUGIN_VERSION = "1.0-SNAPSHOT";

    @Override
    public void onEnable() {
        // Start time for the elapsed milliseconds reported in the final success log, so the figure
        // covers config loading and migration too.
        long startTime = System.currentTimeMillis();
        logManager = new LogManager(this);
        configLoader = new ConfigLoader(this, logManager, CONFIG_VERSION, PLUGIN_VERSION);
        versionLoader = new VersionLoader(this, configLoader, logManager, CONFIG_VERSION);
        versionLoader.checkVersion();
        if (getServer().getPluginManager().isPluginEnabled("ProtocolLib")) {
            protocolManager = ProtocolLibrary.getProtocolManager();
        }
        sleepUtils = new SleepUtils(this, protocolManager);
        getServer().getPluginManager().registerEvents(new BedListener(this), this);
        getCommand("sleepreload").setExecutor(new ReloadCommand(this));
        getCommand("leave").setExecutor(new LeaveCommand(this));
        logManager.logSuccess("ISleep plugin enabled successfully in " + (System.currentTimeMillis() - startTime) + "ms.");
    }

    @Override
    public void onDisable() {
        logManager.logInfo("ISleep plugin disabled.");
    }

    public LogManager getLogManager() {
        return logManager;
    }

    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    public SleepUtils getSleepUtils() {
        return sleepUtils;
    }
}
