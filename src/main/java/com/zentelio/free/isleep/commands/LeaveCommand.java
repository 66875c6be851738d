/*
 * Handles the leave command: a sleeping player is forced out of bed through SleepUtils and told
 * so, an awake player gets a not-sleeping message, and any sender that is not a player gets the
 * console-not-allowed message.
 */
package com.zentelio.free.isleep.commands;

import com.zentelio.free.isleep.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaveCommand implements CommandExecutor {
    private final Main main;

    public LeaveCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            main.getSleepUtils().sendPrefixedMessage(sender, "ConsoleNotAllowed");
            return true;
        }
        Player player = (Player) sender;
        if (player.isSleeping()) {
            main.getSleepUtils().forceExitSleep(player);
            main.getSleepUtils().sendPrefixedMessage(player, "Ejected");
        } else {
            main.getSleepUtils().sendPrefixedMessage(player, "NotSleeping");
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }
}
