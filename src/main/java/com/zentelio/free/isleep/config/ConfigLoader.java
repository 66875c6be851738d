/*
 * Manages Settings.yml in the plugin data folder. Loading copies the bundled default when the file
 * is absent, and merging adds any key the bundled default has but the file lacks. Migration
 * rebuilds the file from the default while keeping old values. The constructor loads and then
 * merges, after which VersionLoader reads getConfigVersion and may call migrateConfig. Message
 * getters turn MiniMessage strings under Messages into Adventure components.
 */
package com.zentelio.free.isleep.config;

import com.zentelio.free.isleep.Main;
import com.zentelio.free.isleep.internal.LogManager;
import com.zentelio.free.isleep.lib.net.kyori.adventure.text.Component;
import com.zentelio.free.isleep.lib.net.kyori.adventure.text.minimessage.MiniMessage;
import com.zentelio.free.isleep.lib.org.simpleyaml.configuration.file.YamlFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigLoader {
    private YamlFile settings;
    private File settingsFile;
    private final Main main;
    private final LogManager logManager;
    private final String configVersion;
    private final String pluginVersion;
    private static final MiniMessage miniMessage = MiniMessage.miniMessage();

    public ConfigLoader(Main main, LogManager logManager, String configVersion, String pluginVersion) {
        this.main = main;
        this.logManager = logManager;
        this.configVersion = configVersion;
        this.pluginVersion = pluginVersion;
        loadConfig();
        mergeDefaults();
    }

    private void saveConfig() {
        try {
            settings.save(settingsFile);
            logManager.logSuccess("Configuration saved.");
        } catch (IOException e) {
            logManager.logError("Error saving configuration", e.getMessage());
        }
    }

    public void loadConfig() {
        settingsFile = new File(main.getDataFolder(), "Settings.yml");
        if (!settingsFile.exists()) {
            // With replace set to false, the jar's Settings.yml is only copied because no file
            // exists here yet.
            main.saveResource("Settings.yml", false);
            logManager.logSuccess("Created default Settings.yml.");
        }
        try {
            settings = YamlFile.loadConfiguration(settingsFile, true);
            logManager.logSuccess("Configuration loaded.");
        } catch (Exception e) {
            logManager.logError("Error loading configuration", e.getMessage());
            // A file that fails to parse is moved aside into the Error folder and replaced by the
            // default, and loading then runs again.
            handleErrorConfig();
        }
    }

    private void handleErrorConfig() {
        File errorDir = new File(main.getDataFolder(), "Error");
        errorDir.mkdirs();
        // The yyyyMMddHHmmss pattern gives a 14-digit stamp, so backup names differ only when they
        // are made in different seconds.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File errorFile = new File(errorDir, "ErrorConfig_" + timestamp + ".yml");
        // Renaming frees the Settings.yml path, so saveResource can write a fresh copy without
        // needing replace.
        if (settingsFile.renameTo(errorFile)) {
            logManager.logSuccess("Backed up error config to " + errorFile.getName());
            main.saveResource("Settings.yml", false);
            loadConfig();
        } else {
            logManager.logError("Failed to backup error config", "");
        }
    }

    public void mergeDefaults() {
        YamlFile defaults = loadDefaultConfig();
        if (defaults == null) return;
        // getKeys(true) also walks nested paths, so a missing Messages entry is added even when
        // the Messages section exists. Existing values are never overwritten, and the file is
        // saved even when nothing was added.
        for (String key : defaults.getKeys(true)) {
            if (!settings.contains(key)) {
                settings.set(key, defaults.get(key));
                logManager.logInfo("Added missing config key: " + key);
            }
        }
        saveConfig();
    }

    private YamlFile loadDefaultConfig() {
        try {
            YamlFile defaults = new YamlFile();
            defaults.load(new InputStreamReader(main.getResource("Settings.yml")));
            return defaults;
        } catch (Exception e) {
            logManager.logError("Error loading default config", e.getMessage());
            return null;
        }
    }

    /**
     * Rebuilds the config from the current default. Each old key that the default still has keeps
     * its old value, keys the default no longer has are dropped, and new keys take default values.
     */
    public void migrateConfig() {
        try {
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            File oldDir = new File(main.getDataFolder(), "OldConfig");
            oldDir.mkdirs();
            File backup = new File(oldDir, "OldConfig_" + timestamp + ".yml");
            // The old file is copied rather than moved, so Settings.yml stays in place until
            // saveConfig overwrites it.
            Files.copy(settingsFile.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
            logManager.logSuccess("Backed up old config to " + backup.getName());

            YamlFile oldConfig = YamlFile.loadConfiguration(backup, false);
            // The bundled default is written to a temporary file so it can be loaded like a normal
            // file; the file is deleted after saving.
            File tempDefault = new File(main.getDataFolder(), "temp_Settings.yml");
            Files.copy(main.getResource("Settings.yml"), tempDefault.toPath(), StandardCopyOption.REPLACE_EXISTING);
            YamlFile newDefaults = YamlFile.loadConfiguration(tempDefault, true);

            for (String key : oldConfig.getKeys(true)) {
                if (newDefaults.contains(key)) {
                    newDefaults.set(key, oldConfig.get(key));
                    logManager.logInfo("Migrated key: " + key);
                }
            }
            settings = newDefaults;
            // These keys are set after the loop, so the old version values copied in the loop are
            // replaced.
            settings.set("Config-Version", configVersion);
            settings.set("Plugin-Version", pluginVersion);
            saveConfig();
            tempDefault.delete();
            logManager.logSuccess("Config migrated successfully.");
        } catch (IOException e) {
            logManager.logError("Error migrating config", e.getMessage());
        }
    }

    public String getConfigVersion() {
        return settings.getString("Config-Version");
    }

    public Component getPrefixedMessage(String path) {
        String prefix = settings.getString("Messages.Prefix", "");
        // A missing message path yields a red placeholder that names the path, and the prefix
        // defaults to empty.
        String message = settings.getString("Messages." + path, "<red>Missing message: " + path + "</red>");
        // Prefix and message are joined before parsing, so a tag left open in the prefix also
        // styles the message.
        return miniMessage.deserialize(prefix + message);
    }

    public Component getMessage(String path) {
        String message = settings.getString("Messages." + path, "<red>Missing message: " + path + "</red>");
        return miniMessage.deserialize(message);
    }

    public boolean getBoolean(String path, boolean def) {
        return settings.getBoolean(path, def);
    }

    public String getString(String path, String def) {
        return settings.getString(path, def);
    }
}
