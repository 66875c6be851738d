/*
 * Compares the Config-Version stored in the loaded settings with the version Main expects. On any
 * difference it logs a warning and has ConfigLoader migrate the file, while a match is only
 * logged. It has to run after ConfigLoader has loaded and merged, which onEnable in Main ensures.
 */
package com.zentelio.free.isleep.config;

import com.zentelio.free.isleep.Main;
import com.zentelio.free.isleep.internal.LogManager;

public class VersionLoader {
    private final Main main;
    private final ConfigLoader configLoader;
    private final LogManager logManager;
    private final String expectedVersion;

    public VersionLoader(Main main, ConfigLoader configLoader, LogManager logManager, String expectedVersion) {
        this.main = main;
        this.configLoader = configLoader;
        this.logManager = logManager;
        this.expectedVersion = expectedVersion;
    }

    public void checkVersion() {
        String currentVersion = configLoader.getConfigVersion();
        // This is an exact string comparison, so a stored "1.00" counts as outdated against "1.0".
        if (!currentVersion.equals(expectedVersion)) {
            logManager.logWarning("Outdated config version detected: " + currentVersion + " (expected: " + expectedVersion + ")");
            logManager.logInfo("Starting config migration...");
            configLoader.migrateConfig();
        } else {
            logManager.logInfo("Config version is current: " + currentVersion);
        }
    }
}
