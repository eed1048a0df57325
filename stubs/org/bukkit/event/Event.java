// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.event;

/** Something that happens on the server and is handed to the listeners registered for it. */
public abstract class Event {
}
