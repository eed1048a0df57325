// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit;

/** The item types the plug-in uses. */
public enum Material {
    AIR, BARRIER, BEACON, BOOK, COMPASS, CYAN_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE,
    LIGHT_BLUE_STAINED_GLASS_PANE, PLAYER_HEAD, RESPAWN_ANCHOR
}
