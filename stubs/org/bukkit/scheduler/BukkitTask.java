// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.scheduler;

/** A task the scheduler will run. */
public interface BukkitTask {
}
