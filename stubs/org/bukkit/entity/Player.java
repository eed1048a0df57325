// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A player: gets messages, stands somewhere, opens and closes views, teleports. */
public class Player implements HumanEntity, OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private boolean online;
    private Location location;
    private InventoryView view;

    public Player(String name, UUID uuid) { this.name = name; this.uuid = uuid; }

    /** Host only: the player comes online at that place, or goes offline with null. */
    public void setOnline(Location at) {
        online = at != null;
        location = at;
        view = null;
    }

    @Override public String getName()     { return name; }
    @Override public UUID getUniqueId()   { return uuid; }
    @Override public boolean isOnline()   { return online; }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print(name, message); }

    public Location getLocation() { return location; }

    public boolean teleport(Location to) {
        location = to;
        sendMessage("teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
        return true;
    }

    /** Prints the view's title and one line per filled slot: slot, type, name and lore. */
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory, this);
        sendMessage("opens \"" + view.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            List<String> parts = new ArrayList<>(List.of("  " + slot + " " + item.getType() + " \"" + meta.getDisplayName() + "\""));
            if (meta.getLore() != null) parts.addAll(meta.getLore());
            Bukkit.getServer().println(String.join(" | ", parts));
        }
        return view;
    }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() { return view; }

    public void closeInventory() {
        if (view == null) return;
        view = null;
        sendMessage("menu closed");
    }
}
