// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.inventory;

/** What an inventory belongs to; the plug-in's menu belongs to nothing. */
public interface InventoryHolder {
}
