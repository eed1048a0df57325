// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.plugin;

/** A loaded plug-in. */
public interface Plugin {
}
