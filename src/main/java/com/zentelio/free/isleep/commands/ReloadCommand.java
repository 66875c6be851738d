/*
 * Reloads the settings from disk, fills in default keys the file lacks and sends a prefixed
 * confirmation; arguments are ignored and any sender may run it.
 */
package com.zentelio.free.isleep.commands;

import com.zentelio.free.isleep.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {
    private final Main main;

    public ReloadCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        main.getConfigLoader().loadConfig();
        main.getConfigLoader().mergeDefaults();
        main.getSleepUtils().sendPrefixedMessage(sender, "Reloaded");
        // Returning true keeps Bukkit from printing the usage text.
        return true;
    }
}
