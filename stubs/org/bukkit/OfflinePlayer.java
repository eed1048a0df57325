// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit;

import java.util.UUID;

/** A player the server knows, online or not. */
public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();
}
