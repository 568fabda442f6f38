// Stand-in for the Bukkit server API.
package org.bukkit.command;

// The console: it holds every permission.
public class CommandSender {
    public boolean hasPermission(String permission) {
        return true;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
