/*
 * Handles /group for players. It finds the sender's group once and refuses subcommands that need a
 * group when there is none. It then hands off to one private handler per subcommand. Each handler
 * checks its inputs in a fixed order and sends one Lang message for each outcome. It changes state
 * through GroupManager or Group and tells the other members through GroupGUI.broadcast. An
 * invitation is stored on the inviting Group and is removed by a scheduler task after INVITE_TICKS
 * unless it was used first. Tab completion offers the subcommands, then online player names after
 * invite and set/delete after base, filtered by the typed prefix.
 */
package com.example.groupplugin;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /group – opens the menu, or creates, invites, accepts, chats, manages the base and leaves.
 */
public class GroupCommand implements CommandExecutor, TabCompleter {

    /**
     * Inclusive limit: a 24-character name passes and 25 characters gives name_too_long.
     */
    private static final int    MAX_NAME_LENGTH = 24;    // siehe cmd.create.name_too_long
    /**
     * String.matches tests the whole name, so one dot anywhere, as in Bad.Name, gives
     * invalid_name.
     */
    private static final String NAME_PATTERN    = "[A-Za-z0-9_-]+";
    /**
     * Scheduler delay for the expiry task; at the usual 20 ticks per second this is the 60 seconds
     * the box text names.
     */
    private static final long   INVITE_TICKS    = 1200L; // 60 Sekunden, siehe cmd.invite.box_expires

    /**
     * Tab completion lists the subcommands in this order.
     */
    private static final List<String> SUBCOMMANDS =
            List.of("create", "invite", "accept", "chat", "base", "leave");
    /** Subcommands that need the player to be in a group. */
    private static final List<String> GROUP_ONLY  = List.of("invite", "chat", "base", "leave");

    private final GroupPlugin plugin;
    private final GroupGUI    gui;
    private final Lang        lang;

    public GroupCommand(GroupPlugin plugin, GroupGUI gui, Lang lang) {
        this.plugin = plugin;
        this.gui    = gui;
        this.lang   = lang;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get one message and nothing else; returning true
        // keeps Bukkit from printing the command's usage text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(lang.t("cmd.only_players"));
            return true;
        }
        // Looked up once and passed to every handler; null means no group, and the GROUP_ONLY
        // handlers rely on it being non-null after the check below.
        Group group = plugin.getGroupManager().getGroupOf(player.getUniqueId());
        // Only the subcommand is lower-cased, so "/group CREATE Team" works and the group name
        // keeps its case.
        String sub = args.length == 0 ? "" : args[0].toLowerCase();
        // A bare /group needs a group because it opens that group's menu; create, accept and
        // unknown words pass, so help is also shown to players outside a group.
        if (group == null && (sub.isEmpty() || GROUP_ONLY.contains(sub))) {
            player.sendMessage(lang.t("cmd.not_in_group"));
            return true;
        }
        switch (sub) {
            case ""       -> gui.openMenu(player);
            case "create" -> create(player, group, args);
            case "invite" -> invite(player, group, args);
            case "accept" -> accept(player, group);
            case "chat"   -> chat(player, group, args);
            // A missing action becomes an empty string, which base treats as a teleport.
            case "base"   -> base(player, group, args.length > 1 ? args[1].toLowerCase() : "");
            case "leave"  -> leave(player, group);
            default       -> help(player);
        }
        return true;
    }

    // ── create ───────────────────────────────────────────────────

    private void create(Player player, Group group, String[] args) {
        GroupManager gm = plugin.getGroupManager();
        // The checks run in this order and stop at the first failure, so a 25-character name with
        // a dot reports name_too_long, not invalid_name; the name lookup also refuses an
        // upper-case copy of an existing name, as createChecksNameAndMembership expects.
        if (args.length < 2)                           player.sendMessage(lang.t("cmd.create.usage"));
        else if (group != null)                        player.sendMessage(lang.t("cmd.create.already_in"));
        else if (args[1].length() > MAX_NAME_LENGTH)   player.sendMessage(lang.t("cmd.create.name_too_long"));
        else if (!args[1].matches(NAME_PATTERN))       player.sendMessage(lang.t("cmd.create.invalid_name"));
        else if (gm.getGroup(args[1]) != null)         player.sendMessage(lang.t("cmd.create.name_exists"));
        else {
            // A null from createGroup is reported as failed, not as success.
            Group created = gm.createGroup(args[1], player.getUniqueId());
            player.sendMessage(created == null ? lang.t("cmd.create.failed")
                                               : lang.t("cmd.create.success", created.getName()));
        }
    }

    // ── invite / accept ──────────────────────────────────────────

    private void invite(Player player, Group group, String[] args) {
        if (args.length < 2) {
            player.sendMessage(lang.t("cmd.invite.usage"));
            return;
        }
        // Only an online player with this name can be invited; otherwise the name is echoed as
        // typed.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            player.sendMessage(lang.t("cmd.invite.not_online", args[1]));
            return;
        }
        UUID   id   = target.getUniqueId();
        // Later messages use the target's own name, not the typed argument.
        String name = target.getName();
        // There is no leader check, so any member may invite; pendingInvite scans every group, so
        // a second invitation from any group is refused while one is pending.
        if (id.equals(player.getUniqueId()))                        player.sendMessage(lang.t("cmd.invite.self"));
        else if (group.isMember(id))                                player.sendMessage(lang.t("cmd.invite.already_member", name));
        else if (plugin.getGroupManager().getGroupOf(id) != null)   player.sendMessage(lang.t("cmd.invite.in_other_group", name));
        else if (pendingInvite(id) != null)                         player.sendMessage(lang.t("cmd.invite.already_invited", name));
        else {
            // The invitation lives on the group; accept finds it again by scanning all groups.
            group.addInvite(id);
            player.sendMessage(lang.t("cmd.invite.sent", name, group.getName()));
            // The box goes only to the target, framed by Lang.LINE above and below.
            for (String line : List.of(Lang.LINE, lang.t("cmd.invite.box_title"),
                    lang.t("cmd.invite.box_from", player.getName()), lang.t("cmd.invite.box_group", group.getName()),
                    lang.t("cmd.invite.box_accept"), lang.t("cmd.invite.box_expires"), Lang.LINE))
                target.sendMessage(line);
            // Captured now so the expiry message can name the inviter.
            String inviter = player.getName();
            // The task holds this Group and UUID; if the invitation was used up first,
            // removeInvite returns false and nothing is sent, which
            // acceptJoinsAndUsesUpTheInvitation checks after waiting 1200 ticks.
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                // Only an invitation that is still pending expires.
                if (!group.removeInvite(id)) return;
                // An invitee who is offline at expiry still loses the invitation, just without a
                // message.
                Player invitee = Bukkit.getPlayer(id);
                if (invitee != null) invitee.sendMessage(lang.t("cmd.invite.expired", inviter));
            }, INVITE_TICKS);
        }
    }

    /** The group holding the player's pending invitation, or null. */
    private Group pendingInvite(UUID uuid) {
        // Linear scan; if several groups hold an invitation for the player, the first one found
        // wins.
        for (Group g : plugin.getGroupManager().getAllGroups())
            if (g.hasInvite(uuid)) return g;
        return null;
    }

    private void accept(Player player, Group group) {
        Group invited = pendingInvite(player.getUniqueId());
        // Being in a group is reported before a missing invitation, and a false from joinGroup
        // gives the failed message.
        if (group != null)        player.sendMessage(lang.t("cmd.accept.already_in"));
        else if (invited == null) player.sendMessage(lang.t("cmd.accept.no_invite"));
        else if (!plugin.getGroupManager().joinGroup(invited, player.getUniqueId()))
                                  player.sendMessage(lang.t("cmd.accept.failed"));
        else {
            player.sendMessage(lang.t("cmd.accept.success", invited.getName()));
            // The joiner is passed so the broadcast skips them; they already got the success line.
            gui.broadcast(invited, player, lang.t("cmd.accept.broadcast", player.getName()));
        }
    }

    // ── chat ─────────────────────────────────────────────────────

    private void chat(Player player, Group group, String[] args) {
        if (args.length < 2) {
            player.sendMessage(lang.t("cmd.chat.usage"));
            return;
        }
        // Everything after "chat" is joined by single spaces, e.g. args [chat, hello, all] give
        // "hello all".
        String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
        // null as the second argument leaves nobody out, so the sender also sees their own line.
        gui.broadcast(group, null, lang.t("cmd.chat.format", player.getName(), message));
    }

    // ── base ─────────────────────────────────────────────────────

    private void base(Player player, Group group, String action) {
        // Only set and delete need the leader; teleporting is open to every member.
        boolean isOwner = group.isOwner(player.getUniqueId());
        GroupManager gm = plugin.getGroupManager();
        // Any other action, including an empty one, falls through to the teleport.
        if (action.equals("set")) {
            if (!isOwner) {
                player.sendMessage(lang.t("cmd.base.not_owner_set"));
                return;
            }
            // Goes through GroupManager, not Group.setBase;
            // groupsMembersLeaderAndBaseComeBackAfterRestart expects the base to survive a
            // restart.
            gm.setBase(group, player.getLocation());
            player.sendMessage(lang.t("cmd.base.set"));
            gui.broadcast(group, player, lang.t("cmd.base.broadcast_set", player.getName()));
        } else if (action.equals("delete")) {
            if (!isOwner)                player.sendMessage(lang.t("cmd.base.not_owner_delete"));
            else if (!group.hasBase())   player.sendMessage(lang.t("cmd.base.no_base_delete"));
            else {
                // null deletes the base, so hasBase becomes false.
                gm.setBase(group, null);
                player.sendMessage(lang.t("cmd.base.deleted"));
                gui.broadcast(group, player, lang.t("cmd.base.broadcast_deleted", player.getName()));
            }
        } else if (!group.hasBase()) {
            // The hint about setting a base is sent in the same reply, even to non-leaders.
            player.sendMessage(lang.t("cmd.base.no_base_tp"));
            player.sendMessage(lang.t("cmd.base.hint_set"));
        } else {
            // The base may be in a different world from the player's.
            player.teleport(group.getBase());
            player.sendMessage(lang.t("cmd.base.teleported"));
        }
    }

    // ── leave ────────────────────────────────────────────────────

    private void leave(Player player, Group group) {
        // Read before leaveGroup, which may pass the lead on or dissolve the group.
        boolean wasOwner = group.isOwner(player.getUniqueId());
        // The Group object may be empty after this; it is still read below for its name and owner.
        plugin.getGroupManager().leaveGroup(player.getUniqueId());
        player.sendMessage(lang.t("cmd.leave.left", group.getName()));
        // With nobody left, the group was dissolved and there is no one to tell.
        if (group.getMembers().isEmpty()) return;
        // getOwner is read after leaveGroup, so it names the successor; e.g. Alice leaving Team
        // with Bob gives broadcast_owner(Alice, Bob).
        gui.broadcast(group, null, wasOwner
                ? lang.t("cmd.leave.broadcast_owner", player.getName(), gui.nameOf(group.getOwner()))
                : lang.t("cmd.leave.broadcast_member", player.getName()));
    }

    // ── help ─────────────────────────────────────────────────────

    private void help(Player player) {
        player.sendMessage(Lang.LINE);
        player.sendMessage(lang.t("help.header"));
        player.sendMessage(Lang.LINE);
        // Fixed count: help.l1 to help.l9 must exist, and a tenth line needs this bound raised.
        for (int i = 1; i <= 9; i++) player.sendMessage(lang.t("help.l" + i));
        player.sendMessage(lang.t("help.tip"));
        player.sendMessage(Lang.LINE);
    }

    // ── tab completion ───────────────────────────────────────────

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Three or more arguments, or a second argument after any other subcommand, complete to
        // nothing.
        List<String> options = List.of();
        if (args.length == 1) options = SUBCOMMANDS;
        else if (args.length == 2 && args[0].equalsIgnoreCase("invite"))
            options = Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
        else if (args.length == 2 && args[0].equalsIgnoreCase("base"))
            options = List.of("set", "delete");
        // The last argument is the word being typed. It is empty after a trailing space, which
        // matches every option. A typed "c" keeps create and chat, in list order and ignoring
        // case.
        String typed = args[args.length - 1].toLowerCase();
        return options.stream().filter(o -> o.toLowerCase().startsWith(typed)).toList();
    }
}
