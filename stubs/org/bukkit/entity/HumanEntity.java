// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Someone who can click in an inventory view. */
public interface HumanEntity extends CommandSender {
}
