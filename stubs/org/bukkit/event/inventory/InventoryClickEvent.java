// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of an open view; raw slots past the view's own inventory hold nothing here. */
public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final boolean shift, right;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean shift, boolean right) {
        this.view = view; this.rawSlot = rawSlot; this.shift = shift; this.right = right;
    }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }
    public InventoryView getView()     { return view; }
    public int getRawSlot()            { return rawSlot; }
    public boolean isShiftClick()      { return shift; }
    public boolean isRightClick()      { return right; }
    public boolean isCancelled()       { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }

    public ItemStack getCurrentItem() {
        return rawSlot >= 0 && rawSlot < view.getTopInventory().getSize() ? view.getTopInventory().getItem(rawSlot) : null;
    }
}
