// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit;

/** A loaded world, known by its name. */
public class World {
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
}
