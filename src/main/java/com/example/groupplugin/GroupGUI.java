/*
 * Builds a 54-slot chest menu for the viewer's group and handles clicks inside it. openMenu looks
 * up the group, paints the glass frame and filler, then puts the beacon, leader head, stats book,
 * base item, member heads and leave button into fixed slots. onInventoryClick recognizes the menu
 * by its title prefix, cancels every click and then acts by raw slot: base actions, kicking a
 * member or leaving. Changes go through GroupManager, which saves after each one, and broadcast
 * tells the other online members. Since the menu is only a snapshot, each click looks up the group
 * again and checks leadership again.
 */
package com.example.groupplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Slim double-chest GUI that shows group status at a glance.
 *
 * Layout (54 slots):
 *
 *  Zeile 0: Glasrahmen, Beacon in Slot 4
 *  Zeile 1: Anführer-Kopf (10), Statistik-Buch (13), Basis / Kompass (16)
 *  Zeile 2: Glasrahmen und grauer Füller
 *  Zeile 3: Glasrahmen, Mitglieder-Header in Slot 31
 *  Zeile 4: Member-Köpfe (36..44)
 *  Zeile 5: Glasrahmen, Verlassen-Button in Slot 49
 */
public class GroupGUI implements Listener {

    private final GroupPlugin plugin;
    private final Lang        lang;

    /**
     * Slot index = row * 9 + column, so 4 is the centre of row 0 and 49 the centre of row 5.
     * paintBorders skips these slots, and onInventoryClick compares raw slots against them, so
     * moving one means changing both.
     */
    private static final int SLOT_BEACON  = 4;  // Beacon           (Zeile 0)
    private static final int SLOT_OWNER   = 10; // Anführer-Kopf    (Zeile 1)
    private static final int SLOT_STATS   = 13; // Statistik-Buch   (Zeile 1)
    private static final int SLOT_BASE    = 16; // Basis / Kompass  (Zeile 1)
    private static final int SLOT_MEMBERS_HDR   = 31; // Mitglieder-Header (Zeile 3)
    private static final int SLOT_MEMBERS_START = 36; // Erster Member-Kopf (Zeile 4)
    private static final int SLOT_LEAVE   = 49; // Verlassen-Button (Unterzeile)

    /**
     * Every menu title starts with this prefix, followed by the group name. onInventoryClick uses
     * only this prefix to tell that an open view belongs to this menu, so other inventory titles
     * must not start with it.
     */
    static final String TITLE_TAG = "§3§l✦ §r§b§l";

    public GroupGUI(GroupPlugin plugin, Lang lang) {
        this.plugin = plugin;
        this.lang   = lang;
    }

    // ══════════════════════════════════════════════════════════════
    //  MENU ÖFFNEN
    // ══════════════════════════════════════════════════════════════

    public void openMenu(Player player) {
        // A player without a group gets no menu and no message.
        Group group = plugin.getGroupManager().getGroupOf(player.getUniqueId());
        if (group == null) return;
        boolean isOwner = group.isOwner(player.getUniqueId());

        // A null holder gives a plain 54-slot chest with no owner. Only the title links it back to
        // this class.
        Inventory inv = Bukkit.createInventory(
                null, 54, TITLE_TAG + group.getName());

        // The frame and filler go in first. The place* calls then fill the slots those two leave
        // free, so no later call is covered up.
        paintBorders(inv);
        paintFiller(inv);
        placeBeacon(inv, group, isOwner);
        placeOwnerHead(inv, group);
        placeStats(inv, group);
        placeBase(inv, group, isOwner);
        placeMembersHeader(inv, group);
        placeMemberHeads(inv, group, player);
        placeLeave(inv, group, isOwner);

        player.openInventory(inv);
    }

    // ══════════════════════════════════════════════════════════════
    //  INHALT
    // ══════════════════════════════════════════════════════════════

    /** Farbige Glasrahmen. */
    private void paintBorders(Inventory inv) {
        ItemStack cy = glass(Material.CYAN_STAINED_GLASS_PANE);
        ItemStack lb = glass(Material.LIGHT_BLUE_STAINED_GLASS_PANE);

        // Zeile 0 (0–8): Beacon-Slot aussparen
        for (int i = 0; i < 9; i++) {
            // Row 0 is painted by parity: even slots are cyan, so the corners 0 and 8 come out
            // cyan.
            if (i == SLOT_BEACON) continue;
            inv.setItem(i, i % 2 == 0 ? cy : lb);
        }
        // Zeile 3 (27–35): Members-Header-Slot aussparen
        for (int i = 27; i < 36; i++) {
            if (i == SLOT_MEMBERS_HDR) continue;
            // Rows 3 and 5 start on an odd slot (27, 45), so they use odd parity for cyan. That
            // keeps their column-0 and column-8 corners cyan like row 0.
            inv.setItem(i, i % 2 == 1 ? cy : lb);
        }
        // Zeile 5 (45–53): Verlassen-Button aussparen
        for (int i = 45; i < 54; i++) {
            if (i == SLOT_LEAVE) continue;
            inv.setItem(i, i % 2 == 1 ? cy : lb);
        }
        // Spalte 0: Zeilen 1–2
        inv.setItem(9,  cy); inv.setItem(18, lb);
        // Spalte 8: Zeilen 1–2
        inv.setItem(17, lb); inv.setItem(26, cy);
    }

    /** Grauer Füller in den Zeilen 1–2. */
    private void paintFiller(Inventory inv) {
        ItemStack filler = glass(Material.GRAY_STAINED_GLASS_PANE);
        // These are the free slots of rows 1 and 2 between the frame columns and the items at 10,
        // 13 and 16. Row 4 is left empty for member heads, and unused head slots stay air.
        for (int slot : new int[]{11, 12, 14, 15, 19, 20, 21, 22, 23, 24, 25})
            inv.setItem(slot, filler);
    }

    // ── Beacon ───────────────────────────────────────────────────

    private void placeBeacon(Inventory inv, Group g, boolean isOwner) {
        List<String> lore = new ArrayList<>();
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        lore.add(lang.t("gui.beacon.members", g.getMemberCount()));
        lore.add(lang.t("gui.beacon.owner",   nameOf(g.getOwner())));
        lore.add(g.hasBase() ? lang.t("gui.beacon.base_set") : lang.t("gui.beacon.base_none"));
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        // Only the leader's copy of the menu gets the extra leader line.
        if (isOwner) lore.add(lang.t("gui.beacon.leader"));
        inv.setItem(SLOT_BEACON, make(Material.BEACON,
                "§b§l" + g.getName(), lore));
    }

    // ── Anführer ─────────────────────────────────────────────────

    private void placeOwnerHead(Inventory inv, Group g) {
        // The leader head and each member head take their skin from the owning player. The
        // online/offline line is read when the menu opens and is not refreshed later.
        OfflinePlayer op   = Bukkit.getOfflinePlayer(g.getOwner());
        ItemStack    head  = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta    meta  = (SkullMeta) head.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(op);
            meta.setDisplayName(lang.t("gui.owner.title"));
            meta.setLore(List.of(
                    "§f" + nameOf(g.getOwner()),
                    op.isOnline() ? lang.t("gui.owner.online") : lang.t("gui.owner.offline")));
            head.setItemMeta(meta);
        }
        inv.setItem(SLOT_OWNER, head);
    }

    // ── Statistik-Buch ───────────────────────────────────────────

    private void placeStats(Inventory inv, Group g) {
        List<String> lore = new ArrayList<>();
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        lore.add(lang.t("gui.stats.members", g.getMemberCount()));
        lore.add(g.hasBase() ? lang.t("gui.stats.base_set") : lang.t("gui.stats.base_none"));
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        inv.setItem(SLOT_STATS, make(Material.BOOK, lang.t("gui.stats.title"), lore));
    }

    // ── Basis / Kompass ──────────────────────────────────────────

    private void placeBase(Inventory inv, Group g, boolean isOwner) {
        // Three cases. With a base set, everyone sees a respawn anchor, and the right-click and
        // shift hints are added for the leader only. With no base, the leader sees a compass for
        // setting one, and other members see an info-only compass. onInventoryClick tells these
        // cases apart by item type.
        if (g.hasBase()) {
            List<String> lore = new ArrayList<>();
            lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
            lore.add(lang.t("gui.base.lc"));
            if (isOwner) {
                lore.add(lang.t("gui.base.rc"));
                lore.add(lang.t("gui.base.shift"));
            }
            lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
            inv.setItem(SLOT_BASE, make(Material.RESPAWN_ANCHOR, lang.t("gui.base.title"), lore));
        } else if (isOwner) {
            inv.setItem(SLOT_BASE, make(Material.COMPASS,
                    lang.t("gui.compass_set.title"),
                    List.of("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬",
                            lang.t("gui.compass_set.l1"),
                            lang.t("gui.compass_set.l2"),
                            "§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬")));
        } else {
            inv.setItem(SLOT_BASE, make(Material.COMPASS,
                    lang.t("gui.compass_none.title"),
                    List.of("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬",
                            lang.t("gui.compass_none.l1"),
                            lang.t("gui.compass_none.l2"),
                            lang.t("gui.compass_none.l3"),
                            "§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬")));
        }
    }

    // ── Members-Header ───────────────────────────────────────────

    private void placeMembersHeader(Inventory inv, Group g) {
        inv.setItem(SLOT_MEMBERS_HDR, make(Material.PLAYER_HEAD,
                lang.t("gui.members.header", g.getMemberCount()),
                List.of(lang.t("gui.members.sublore"))));
    }

    // ── Member-Köpfe (Zeile 4) ───────────────────────────────────

    private void placeMemberHeads(Inventory inv, Group g, Player viewer) {
        // Heads go left to right from slot 36, in the order getMembers returns them.
        int slot = SLOT_MEMBERS_START;
        for (UUID uuid : g.getMembers()) {
            // Row 4 has 9 slots (36–44). In a group of 12, only the first 9 members get a head,
            // and the loop stops before it could reach the bottom frame row.
            if (slot >= 45) break; // max. 9 Slots
            OfflinePlayer op      = Bukkit.getOfflinePlayer(uuid);
            boolean       isYou   = uuid.equals(viewer.getUniqueId());
            boolean       isOwner = uuid.equals(g.getOwner());

            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            if (meta != null) {
                meta.setOwningPlayer(op);
                String nameColor = isOwner ? "§6" : "§b";
                // The leader's badge takes priority, so a leader looking at their own head sees
                // the star and not the "you" label.
                String badge     = isOwner ? " §e⭐" : (isYou ? " " + lang.t("gui.member.you") : "");
                meta.setDisplayName(nameColor + nameOf(uuid) + badge);
                List<String> lore = new ArrayList<>();
                if (isOwner) lore.add(lang.t("gui.member.leader"));
                lore.add(op.isOnline() ? lang.t("gui.owner.online") : lang.t("gui.owner.offline"));
                // Verwaltungsoptionen für den Gruppenleiter
                boolean viewerIsOwner = g.isOwner(viewer.getUniqueId());
                // The kick hint shows only on heads the viewer may actually kick. The click
                // handler runs the same three checks again before it removes anyone.
                if (viewerIsOwner && !isOwner && !isYou) {
                    lore.add(lang.t("gui.member.kick_sep"));
                    lore.add(lang.t("gui.member.kick_hint"));
                }
                meta.setLore(lore);
                head.setItemMeta(meta);
            }
            // slot++ advances only after a head is placed, so heads fill the row without gaps.
            inv.setItem(slot++, head);
        }
    }

    // ── Verlassen-Button (Unterzeile) ────────────────────────────

    private void placeLeave(Inventory inv, Group g, boolean isOwner) {
        List<String> lore = new ArrayList<>();
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        // The text matches what leaveGroup will do. A leader of a group of 3 is told leadership
        // passes on, a lone leader is told the group dissolves, and everyone else gets the plain
        // member text.
        if (isOwner && g.getMemberCount() > 1) {
            lore.add(lang.t("gui.leave.owner_transfer"));
        } else if (isOwner) {
            lore.add(lang.t("gui.leave.owner_dissolve"));
        } else {
            lore.add(lang.t("gui.leave.member"));
        }
        lore.add("§8▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
        inv.setItem(SLOT_LEAVE, make(Material.BARRIER, lang.t("gui.leave.title"), lore));
    }

    // ══════════════════════════════════════════════════════════════
    //  KLICK-HANDLING
    // ══════════════════════════════════════════════════════════════

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The pattern match binds player, and clicks by any non-player entity are ignored.
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!event.getView().getTitle().startsWith(TITLE_TAG)) return;
        // The click is cancelled before any other check, so no item can be taken from or put into
        // the menu. This includes clicks in the player's own inventory while the menu is open.
        event.setCancelled(true);

        ItemStack clicked = event.getCurrentItem();
        // Clicks on empty slots, such as unused member slots, do nothing.
        if (clicked == null || clicked.getType() == Material.AIR) return;

        Group g = plugin.getGroupManager().getGroupOf(player.getUniqueId());
        // The group may have been dissolved, or the player kicked, since the menu opened, so the
        // stale menu is closed.
        if (g == null) { player.closeInventory(); return; }

        // Raw slots 0–53 are the chest and raw slots from 54 up are the player's own inventory.
        // Only the chest slots can match the checks below.
        int slot = event.getRawSlot();

        // ── Basis-Slot ───────────────────────────────────────────
        if (slot == SLOT_BASE) {
            boolean isOwner = g.isOwner(player.getUniqueId());

            // The item type shows which case placeBase drew when the menu was built.
            if (clicked.getType() == Material.RESPAWN_ANCHOR) {
                // Shift is checked before right-click because a shift-right-click is also a
                // right-click. In this order, a leader's shift-right-click deletes the base rather
                // than moving it.
                if (event.isShiftClick() && isOwner) {
                    // Shift+Klick: Basis löschen (nur Gruppenleiter)
                    player.closeInventory();
                    // This sets the base directly on the group, so saveData is called by hand
                    // here. The other branches use GroupManager.setBase, which saves for them.
                    g.setBase(null);
                    plugin.getGroupManager().saveData();
                    player.sendMessage(lang.t("gui.click.base.deleted"));
                    broadcast(g, player, lang.t("gui.click.base.broadcast_deleted", player.getName()));

                } else if (event.isRightClick() && isOwner) {
                    // Rechtsklick: Basis auf aktuelle Position setzen (nur Gruppenleiter)
                    player.closeInventory();
                    plugin.getGroupManager().setBase(g, player.getLocation());
                    player.sendMessage(lang.t("gui.click.base.reset"));
                    broadcast(g, player, lang.t("gui.click.base.broadcast_reset", player.getName()));

                } else if (!event.isShiftClick()) {
                    // Sonstiger Klick ohne Shift: zur Basis teleportieren
                    player.closeInventory();
                    // This branch covers a leader's plain left click and any non-shift click by a
                    // member. A shift-click by a member matches no branch and does nothing.
                    player.teleport(g.getBase());
                    player.sendMessage(lang.t("cmd.base.teleported"));
                }

            } else if (clicked.getType() == Material.COMPASS && isOwner) {
                // Kompass: Basis zum ersten Mal setzen (nur Gruppenleiter)
                player.closeInventory();
                // A member clicking the info compass matches no branch, so nothing happens.
                plugin.getGroupManager().setBase(g, player.getLocation());
                player.sendMessage(lang.t("gui.click.base.set"));
                broadcast(g, player, lang.t("gui.click.base.broadcast_set", player.getName()));
            }
            // Returning here keeps a base-slot click from reaching the member or leave checks
            // below.
            return;
        }

        // ── Member-Köpfe: Shift+Klick zum Kicken (nur Gruppenleiter) ──
        if (slot >= SLOT_MEMBERS_START && slot < SLOT_MEMBERS_START + 9) {
            // Only the leader, and only with shift held, can kick. Every other click on a head is
            // ignored.
            if (clicked.getType() != Material.PLAYER_HEAD) return;
            if (!g.isOwner(player.getUniqueId())) return;        // nur der Leiter darf kicken
            if (!event.isShiftClick()) return;                   // Shift+Klick erforderlich
            SkullMeta meta = (SkullMeta) clicked.getItemMeta();
            // The target is read from the skull's owning player, which placeMemberHeads set from
            // the member's UUID.
            if (meta == null || meta.getOwningPlayer() == null) return;
            UUID targetUUID = meta.getOwningPlayer().getUniqueId();
            if (targetUUID.equals(player.getUniqueId())) return; // eigenen Kopf ignorieren
            // Membership is checked again because the menu may be out of date, for example if the
            // target already left.
            if (!g.isMember(targetUUID)) return;                 // Sicherheitscheck
            String targetName = nameOf(targetUUID);
            // The target is neither the leader nor the last member, so leaveGroup only removes
            // them. The group and its owner stay the same, and g can still be used below.
            plugin.getGroupManager().leaveGroup(targetUUID);
            player.closeInventory();
            player.sendMessage(lang.t("gui.click.kick.success", targetName));
            Player target = Bukkit.getPlayer(targetUUID);
            if (target != null)
                target.sendMessage(lang.t("gui.click.kick.target", player.getName()));
            // The target is no longer in g's member list, so the broadcast skips them. They get
            // the direct message above instead.
            broadcast(g, player, lang.t("gui.click.kick.broadcast", targetName, player.getName()));
            return;
        }

        // ── Verlassen-Button ─────────────────────────────────────
        if (slot == SLOT_LEAVE) {
            player.closeInventory();
            // These values are read before leaveGroup runs, because it may remove the group or
            // hand leadership to someone else.
            boolean wasOwner  = g.isOwner(player.getUniqueId());
            boolean lastMember = (g.getMemberCount() == 1);
            String  groupName  = g.getName();

            // For a leader with others left, leaveGroup makes the first remaining member the new
            // owner. For the last member, it removes the group.
            plugin.getGroupManager().leaveGroup(player.getUniqueId());
            player.sendMessage(lang.t("gui.click.leave.left", groupName));

            if (!lastMember) {
                // The group is looked up again by name. It is the same object, but a lookup
                // returning null covers the case where the group is gone.
                Group updated = plugin.getGroupManager().getGroup(groupName);
                if (updated != null) {
                    String msg = wasOwner
                            ? lang.t("gui.click.leave.broadcast_owner", player.getName(), nameOf(updated.getOwner()))
                            : lang.t("gui.click.leave.broadcast_member", player.getName());
                    // A null exclude sends to every online member. The leaver has already left the
                    // member list, so they are not included.
                    broadcast(updated, null, msg);
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════
    //  HELPERS
    // ══════════════════════════════════════════════════════════════

    private ItemStack glass(Material mat) {
        // The single-space name hides the pane's default item name in its tooltip.
        return make(mat, " ", null);
    }

    private ItemStack make(Material mat, String name, List<String> lore) {
        ItemStack item = new ItemStack(mat);
        ItemMeta  meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            // A null lore means no lore is set at all, which is how glass panes get a tooltip with
            // only the name.
            if (lore != null) meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Bukkit.getOfflinePlayer returns no name for a player the server has never seen. The
     * translated "unknown" text is used in that case.
     */
    String nameOf(UUID uuid) {
        String n = Bukkit.getOfflinePlayer(uuid).getName();
        return n != null ? n : lang.t("common.unknown");
    }

    void broadcast(Group g, Player exclude, String msg) {
        for (UUID uuid : g.getMembers()) {
            Player p = Bukkit.getPlayer(uuid);
            // Offline members are skipped, since Bukkit.getPlayer only finds online players.
            // Players are compared with equals, so the excluded sender never gets their own
            // broadcast.
            if (p != null && (exclude == null || !p.equals(exclude)))
                p.sendMessage(msg);
        }
    }
}
