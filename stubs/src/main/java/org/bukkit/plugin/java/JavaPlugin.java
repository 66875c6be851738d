// Stand-in for Bukkit's JavaPlugin: the plug-in's link to the stand-in server, its data folder and its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {
    private final Server server = Bukkit.getServer();

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return new File(server.getFolder(), "plugins/" + server.getPluginName());
    }

    public Logger getLogger() {
        return Logger.getLogger(server.getPluginName());
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        // Returns silently on an existing file, where Bukkit logs a warning.
        if (file.exists() && !replace) return;
        file.getParentFile().mkdirs();
        // A missing resource fails in Files.copy; Bukkit throws IllegalArgumentException.
        try (InputStream in = getResource(resourcePath)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }
}
