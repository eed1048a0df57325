// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.inventory;

/** Items by slot; the title is shown by the view that opens it. */
public class Inventory {
    private final ItemStack[] items;
    final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
