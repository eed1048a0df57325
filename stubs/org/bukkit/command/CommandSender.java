// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.command;

/** Whoever types a command: a player or the console. */
public interface CommandSender {
    void sendMessage(String message);

    String getName();
}
