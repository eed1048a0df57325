// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.event;

/** A class whose @EventHandler methods get the events of their parameter's type. */
public interface Listener {
}
