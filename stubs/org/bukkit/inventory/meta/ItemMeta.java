// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

/** An item's display name and lore. */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;

    public String getDisplayName()            { return displayName; }
    public void setDisplayName(String name)   { displayName = name; }
    public List<String> getLore()             { return lore; }
    public void setLore(List<String> lore)    { this.lore = lore == null ? null : List.copyOf(lore); }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
