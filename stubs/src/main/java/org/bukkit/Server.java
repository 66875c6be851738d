// Stand-in for the Minecraft server and its Bukkit Server: loads one plug-in and runs the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender();
    private String pluginName;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        URL jar = new File(args[0]).toURI().toURL();
        new Server(new File(".")).run(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), System.in);
    }

    public void run(ClassLoader loader, InputStream input) throws Exception {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
        pluginName = description.getString("name");
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            commands.put(command, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(input)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); ) {
            scheduler.runDueTasks(false);
            if (line != null && !line.isBlank()) {
                dispatch(line.trim().split("\\s+"));
            }
        }
        // When input ends, every pending task runs at once, even ones not yet due, before
        // onDisable; Bukkit instead cancels a disabled plug-in's tasks.
        scheduler.runDueTasks(true);
        plugin.onDisable();
    }

    private void dispatch(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "player" -> execute(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            case "bed" -> {
                Player player = player(words[1]);
                Block bed = new Block(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                // Any sixth word, such as NOT_POSSIBLE_NOW, cancels the event; in Bukkit it is
                // cancelled when the server refuses the bed.
                PlayerBedEnterEvent event = new PlayerBedEnterEvent(player, bed, words.length > 5);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    player.sleep();
                }
            }
            default -> execute(console, words);
        }
    }

    private Player player(String name) {
        // Entity ids go 1, 2, and so on in order of first mention, so Alex then Steve gives Steve
        // 2; Bukkit's come from the server.
        return players.computeIfAbsent(name, key -> new Player(key, players.size() + 1));
    }

    private void execute(CommandSender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = commands.get(label);
        if (command == null) {
            System.out.println("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public File getFolder() {
        return folder;
    }

    public String getPluginName() {
        return pluginName;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public String getBukkitVersion() {
        return System.getProperty("bukkit.version", "1.21.4-R0.1-SNAPSHOT");
    }

    /**
     * Exact plugin.yml names only; Bukkit also matches aliases.
     */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
