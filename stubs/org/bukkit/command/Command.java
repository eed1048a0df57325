// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.command;

/** A command, known by its name. */
public abstract class Command {
    private final String name;

    protected Command(String name) { this.name = name; }

    public String getName() { return name; }
}
