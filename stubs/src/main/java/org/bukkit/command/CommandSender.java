// Stand-in for Bukkit's CommandSender; as itself, the server's console.
package org.bukkit.command;

public class CommandSender {
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
