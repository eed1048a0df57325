/*
 * Holds the group feature's player-facing texts in one of two fixed languages and hands them out
 * by key. The constructor picks the English or German table once. After that, t() only reads that
 * map: it looks a key up and fills numbered {n} placeholders from its arguments. Both tables are
 * plain key-to-string maps built by static factory methods. Texts meant as standalone chat lines
 * already carry the shared PREFIX. Callers choose the key and pass placeholder values in the index
 * order that key expects.
 */
package com.example.groupplugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances are independent: each one builds its own map, so two Lang objects with the same flag
 * hold equal but separate tables.
 */
public class Lang {

    /**
     * Package-visible so other classes in this package can use it. It is already concatenated into
     * all gui.click.* texts and most cmd.* texts below, so prepending it again to one of those
     * results would print it twice.
     */
    static final String PREFIX = "§8[§b§lGroup§8] §r";
    /**
     * Built from two § codes followed by 36 copies of one character. String.repeat needs Java 11
     * or later. It is not a map entry, so it is the same in both languages.
     */
    static final String LINE   = "§3§m" + "━".repeat(36);

    /**
     * Assigned once in the constructor and read afterwards only through t(). It is never handed
     * out, so the texts cannot change while the instance lives.
     */
    private final Map<String, String> msgs;

    /**
     * False selects English. For example, new Lang(false).t("common.unknown") gives "Unknown",
     * while new Lang(true) gives "Unbekannt".
     */
    public Lang(boolean german) {
        this.msgs = german ? de() : en();
    }

    /** Returns the string for key, substituting {0}, {1}, … with args. */
    public String t(String key, Object... args) {
        // An unknown key does not throw. It yields a marker naming the key, and that marker still
        // goes through the loop below, so a mistyped key shows up as visible text instead of an
        // exception. A null key appears as "null" inside the marker, because HashMap accepts null
        // lookups.
        String s = msgs.getOrDefault(key, "§c[missing: " + key + "]");
        // Placeholders are replaced in index order, and String.replace changes every occurrence.
        // For example, t("cmd.leave.broadcast_owner", "A", "B") turns {0} into A and {1} into B.
        // Surplus arguments are ignored, and too few leave a literal {1} behind. A null argument
        // prints as "null", and a null args array throws NullPointerException at args.length.
        // Because each pass runs on the already-substituted string, an argument containing "{1}"
        // would be rewritten by the next pass.
        for (int i = 0; i < args.length; i++)
            s = s.replace("{" + i + "}", String.valueOf(args[i]));
        // Returns a new string; the map entry itself is untouched, since strings are immutable.
        return s;
    }

    // ── English ────────────────────────────────────────────────────────────────
    private static Map<String, String> en() {
        // Builds the English table. A second put with the same key would silently overwrite the
        // first, so each key appears once. A key added here but not in de() shows the missing
        // marker to German players only, and the reverse also holds.
        Map<String, String> m = new HashMap<>();

        // ── cmd.* ──────────────────────────────────────────────────────────────
        m.put("cmd.only_players",        PREFIX + "§cThis command can only be used by players.");
        // The command syntax inside the text is literal, so renaming a subcommand means editing
        // this string and its German twin.
        m.put("cmd.not_in_group",        PREFIX + "§cYou are not in a Group! Create one with §c§l/group create <Name>§r§c.");

        m.put("cmd.create.usage",        PREFIX + "§cUsage: §c§l/group create <Name>");
        m.put("cmd.create.already_in",   PREFIX + "§cYou are already in a Group. Leave with §c§l/group leave§r§c.");
        // The 24 is plain text, not a value t() reads or checks. If the allowed length changes,
        // both language strings need the new number.
        m.put("cmd.create.name_too_long",PREFIX + "§cThe Group name may be at most §c§l24 §r§ccharacters long.");
        m.put("cmd.create.invalid_name", PREFIX + "§cInvalid name! Only §c§lletters, numbers, _ and -§r§c are allowed.");
        m.put("cmd.create.name_exists",  PREFIX + "§cA Group with this name already exists.");
        m.put("cmd.create.failed",       PREFIX + "§cGroup could not be created.");
        m.put("cmd.create.success",      PREFIX + "§a✔ Group §a§l{0}§r§a has been created! Open the menu with §a§l/group§r§a.");

        m.put("cmd.invite.usage",        PREFIX + "§cUsage: §c§l/group invite <Player>");
        m.put("cmd.invite.not_online",   PREFIX + "§cPlayer §c§l{0}§r§c is not online.");
        m.put("cmd.invite.self",         PREFIX + "§cYou cannot invite yourself.");
        m.put("cmd.invite.already_member",PREFIX + "§c§l{0}§r§c is already in your Group.");
        m.put("cmd.invite.in_other_group",PREFIX + "§c§l{0}§r§c is already in another Group.");
        m.put("cmd.invite.already_invited",PREFIX + "§e§l{0}§r§e already has a pending invitation.");
        // Index order carries meaning: the text puts the invited player at {0} and the group at
        // {1}. de() uses the same indices with the same meaning.
        m.put("cmd.invite.sent",         PREFIX + "§a✔ You have invited §a§l{0}§r§a to Group §a§l{1}§r§a.");
        // The box_* lines carry no PREFIX, unlike the messages around them. Only box_from and
        // box_group take a placeholder.
        m.put("cmd.invite.box_title",    "  §b§l✦ §r§b§lGroup Invitation");
        m.put("cmd.invite.box_from",     "§8  From§7:  §f§l{0}");
        m.put("cmd.invite.box_group",    "§8  Group§7: §b§l{0}");
        m.put("cmd.invite.box_accept",   "  §a» §fType §b§l/group accept §r§fto join.");
        // The 60 is fixed text with no placeholder, so t() cannot supply a different duration.
        m.put("cmd.invite.box_expires",  "  §8(Expires in §760 seconds§8)");
        m.put("cmd.invite.expired",      PREFIX + "§cThe Group invitation from §c§l{0}§r§c has expired.");

        m.put("cmd.accept.already_in",   PREFIX + "§cYou are already in a Group.");
        m.put("cmd.accept.no_invite",    PREFIX + "§cYou have no pending Group invitation.");
        m.put("cmd.accept.failed",       PREFIX + "§cInvitation could not be accepted.");
        m.put("cmd.accept.success",      PREFIX + "§a✔ You have joined Group §a§l{0}§r§a! Open the menu with §a§l/group§r§a.");
        m.put("cmd.accept.broadcast",    PREFIX + "§b✦ §b§l{0}§r§b has joined the Group!");

        m.put("cmd.base.not_owner_set",   PREFIX + "§cOnly the Group leader can set the base.");
        m.put("cmd.base.set",             PREFIX + "§a✔ Group base has been set at your location.");
        m.put("cmd.base.broadcast_set",   PREFIX + "§b✦ The Group base has been updated by §f§l{0}§r§b.");
        m.put("cmd.base.not_owner_delete",PREFIX + "§cOnly the Group leader can delete the base.");
        m.put("cmd.base.no_base_delete",  PREFIX + "§cThe Group has no base that could be deleted.");
        m.put("cmd.base.deleted",         PREFIX + "§c✘ Group base has been deleted.");
        // Differs from cmd.base.deleted by naming the acting player through {0}.
        m.put("cmd.base.broadcast_deleted",PREFIX + "§c⚠ The Group base has been removed by §c§l{0}§r§c.");
        m.put("cmd.base.no_base_tp",      PREFIX + "§cThe Group has no base set yet.");
        m.put("cmd.base.hint_set",        PREFIX + "§7Set it with §f§l/group base set§r§7.");
        m.put("cmd.base.teleported",      PREFIX + "§a✔ You have been teleported to the Group base.");

        m.put("cmd.leave.left",            PREFIX + "§c✘ You have left Group §c§l{0}§r§c.");
        // Takes two placeholders: per its wording, {0} is the leaving player and {1} the new
        // leader. The same text also exists under gui.click.leave.broadcast_owner, so a wording
        // change needs both keys in both languages.
        m.put("cmd.leave.broadcast_owner", PREFIX + "§e⚠ §e§l{0}§r§e has left the Group. §e§l{1}§r§e is now Group leader.");
        m.put("cmd.leave.broadcast_member",PREFIX + "§e⚠ §e§l{0}§r§e has left the Group.");

        m.put("cmd.chat.usage",          PREFIX + "§cUsage: §c§l/group chat <Message>");
        // Has no PREFIX, because the group tag is part of the format itself. Since {0} is replaced
        // first, a message passed as {1} that contains "{0}" stays literal.
        m.put("cmd.chat.format",         "§b§l[Group] §r§f§l{0}: §r§f{1}");

        // Unlike most entries, it has no § codes and no PREFIX, so it reads cleanly when passed as
        // a placeholder value into another message.
        m.put("common.unknown",          "Unknown");

        // ── help ───────────────────────────────────────────────────────────────
        m.put("help.header", "  §b§l✦ §r§b§lGROUP §8▏ §7All Commands");
        // The runs of spaces pad each command to a column before the separator. Changing a command
        // text without adjusting its spaces moves that row's separator out of line with the rest.
        m.put("help.l1",     "  §b» §f/group               §8│ §7Open Group menu");
        m.put("help.l2",     "  §b» §f/group create §b<Name>   §8│ §7Create a Group");
        m.put("help.l3",     "  §b» §f/group invite §b<Player>  §8│ §7Invite a player");
        m.put("help.l4",     "  §b» §f/group accept          §8│ §7Accept invitation");
        m.put("help.l5",     "  §b» §f/group chat §b<Message>  §8│ §7Message all members");
        m.put("help.l6",     "  §b» §f/group base            §8│ §7Teleport to base");
        m.put("help.l7",     "  §b» §f/group base set        §8│ §7Set base §8(§eLeader§8)");
        m.put("help.l8",     "  §b» §f/group base delete     §8│ §7Delete base §8(§eLeader§8)");
        m.put("help.l9",     "  §b» §f/group leave           §8│ §7Leave Group");
        m.put("help.tip",    "  §8Tip: §7Open the menu with §b§l/group§r§7 if you are in a Group.");

        // ── GUI beacon ─────────────────────────────────────────────────────────
        m.put("gui.beacon.members",   "§7Members    §f{0}");
        // These GUI lines have no PREFIX. Each English label is padded to 11 characters (for
        // example, "Owner" plus 6 spaces) so the values line up across rows.
        m.put("gui.beacon.owner",     "§7Owner      §6{0}");
        m.put("gui.beacon.base_set",  "§7Base       §a✔ Set");
        m.put("gui.beacon.base_none", "§7Base       §c✘ Not set");
        m.put("gui.beacon.leader",    "§e⭐ You are the Group leader");

        // ── GUI owner ──────────────────────────────────────────────────────────
        m.put("gui.owner.title",   "§b§l⭐ Group Leader");
        m.put("gui.owner.online",  "§a● Online");
        m.put("gui.owner.offline", "§8● Offline");

        // ── GUI stats ──────────────────────────────────────────────────────────
        m.put("gui.stats.title",     "§b§lGroup Info");
        // Only the current count is a placeholder; the 9 after the slash is fixed text in both
        // languages.
        m.put("gui.stats.members",   "§7Members    §f{0} §7/ §f9");
        m.put("gui.stats.base_set",  "§7Base       §a✔ Set");
        m.put("gui.stats.base_none", "§7Base       §c✘ Not set");

        // ── GUI base ───────────────────────────────────────────────────────────
        m.put("gui.base.title",     "§b§l⌂ Group Base");
        // These texts only describe the three click actions; nothing in this class binds a click
        // to an action.
        m.put("gui.base.lc",        "§7» §aLeft-click    §f– teleport");
        m.put("gui.base.rc",        "§7» §eRight-click   §f– reset base");
        m.put("gui.base.shift",     "§7» §cShift+click   §f– delete base");
        m.put("gui.compass_set.title","§b§l⌂ Set Base");
        // l1 and l2 form one sentence split over two lines, so they must be edited together. The
        // same holds for compass_none l2 and l3.
        m.put("gui.compass_set.l1", "§7» §eClick §fto set your current");
        m.put("gui.compass_set.l2", "§7  position as base.");
        m.put("gui.compass_none.title","§b§l⌂ No Base");
        m.put("gui.compass_none.l1","§cNo base set yet.");
        m.put("gui.compass_none.l2","§7Only the Group leader can");
        m.put("gui.compass_none.l3","§7set a base.");

        // ── GUI members ────────────────────────────────────────────────────────
        m.put("gui.members.header",  "§b§l◆ Members §f({0})");
        m.put("gui.members.sublore", "§7All members of this Group.");
        m.put("gui.member.leader",   "§6Group Leader");
        m.put("gui.member.you",      "§7(You)");
        // Thirteen copies of one escaped character after a § code, serving as a divider. The text
        // is identical in both languages.
        m.put("gui.member.kick_sep", "§8\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac");
        m.put("gui.member.kick_hint","§7» §cShift+click §f– kick");

        // ── GUI leave ──────────────────────────────────────────────────────────
        m.put("gui.leave.title",          "§c§l✘ Leave Group");
        // Three wordings for three leaving situations; this class only stores them and does not
        // choose between them.
        m.put("gui.leave.owner_transfer", "§7You are owner – §cleadership will be transferred.");
        m.put("gui.leave.owner_dissolve", "§7Last member – §cGroup will be dissolved.");
        m.put("gui.leave.member",         "§7The Group will continue without you.");

        // ── GUI click actions ──────────────────────────────────────────────────
        m.put("gui.click.base.deleted",          PREFIX + "§c✘ Group base has been deleted.");
        // Worded slightly differently from cmd.base.broadcast_deleted, so the two keys are not
        // interchangeable.
        m.put("gui.click.base.broadcast_deleted",PREFIX + "§c⚠ The base has been removed by §c§l{0}§r§c.");
        m.put("gui.click.base.reset",            PREFIX + "§a✔ Group base has been reset.");
        m.put("gui.click.base.broadcast_reset",  PREFIX + "§b✦ The base has been updated by §b§l{0}§r§b.");
        m.put("gui.click.base.set",              PREFIX + "§a✔ Group base has been set.");
        m.put("gui.click.base.broadcast_set",    PREFIX + "§b✦ The base has been set by §b§l{0}§r§b.");

        m.put("gui.click.kick.success",   PREFIX + "§a✔ You have kicked §a§l{0}§r§a from the Group.");
        m.put("gui.click.kick.target",    PREFIX + "§c✘ You have been kicked from the Group by §c§l{0}§r§c!");
        // Per the wording, {0} is the kicked player and {1} the player who kicked.
        m.put("gui.click.kick.broadcast", PREFIX + "§e⚠ §e§l{0}§r§e was kicked from the Group by §e§l{1}§r§e.");

        // Same text as cmd.leave.left, but under a separate key, so editing one does not change
        // the other.
        m.put("gui.click.leave.left",           PREFIX + "§c✘ You have left Group §c§l{0}§r§c.");
        m.put("gui.click.leave.broadcast_owner",PREFIX + "§e⚠ §e§l{0}§r§e has left the Group. §e§l{1}§r§e is now Group leader.");
        m.put("gui.click.leave.broadcast_member",PREFIX + "§e⚠ §e§l{0}§r§e has left the Group.");

        // The mutable HashMap goes straight into the msgs field.
        return m;
    }

    // ── German ─────────────────────────────────────────────────────────────────
    private static Map<String, String> de() {
        // Builds the German table. Its keys and placeholder indices follow en(), so callers pass
        // arguments the same way regardless of language.
        Map<String, String> m = new HashMap<>();

        m.put("cmd.only_players",        PREFIX + "§cDieser Befehl kann nur von Spielern verwendet werden.");
        // The /group syntax stays untranslated inside the German text, since it is literal command
        // input.
        m.put("cmd.not_in_group",        PREFIX + "§cDu bist in keiner Group! Erstelle eine mit §c§l/group create <Name>§r§c.");

        m.put("cmd.create.usage",        PREFIX + "§cVerwendung: §c§l/group create <Name>");
        m.put("cmd.create.already_in",   PREFIX + "§cDu bist bereits in einer Group. Verlasse sie mit §c§l/group leave§r§c.");
        // Same literal 24 as the English text, and equally unchecked; the two are kept in step
        // only by hand.
        m.put("cmd.create.name_too_long",PREFIX + "§cDer Group-Name darf maximal §c§l24 §r§cZeichen lang sein.");
        m.put("cmd.create.invalid_name", PREFIX + "§cUngültiger Name! Nur §c§lBuchstaben, Zahlen, _ und -§r§c erlaubt.");
        m.put("cmd.create.name_exists",  PREFIX + "§cEine Group mit diesem Namen existiert bereits.");
        m.put("cmd.create.failed",       PREFIX + "§cGroup konnte nicht erstellt werden.");
        m.put("cmd.create.success",      PREFIX + "§a✔ Group §a§l{0}§r§a wurde erstellt! Öffne das Menü mit §a§l/group§r§a.");

        m.put("cmd.invite.usage",        PREFIX + "§cVerwendung: §c§l/group invite <Spieler>");
        m.put("cmd.invite.not_online",   PREFIX + "§cSpieler §c§l{0}§r§c ist nicht online.");
        m.put("cmd.invite.self",         PREFIX + "§cDu kannst dich nicht selbst einladen.");
        m.put("cmd.invite.already_member",PREFIX + "§c§l{0}§r§c ist bereits in deiner Group.");
        m.put("cmd.invite.in_other_group",PREFIX + "§c§l{0}§r§c ist bereits in einer anderen Group.");
        m.put("cmd.invite.already_invited",PREFIX + "§e§l{0}§r§e hat bereits eine ausstehende Einladung.");
        m.put("cmd.invite.sent",         PREFIX + "§a✔ Du hast §a§l{0}§r§a in die Group §a§l{1}§r§a eingeladen.");
        m.put("cmd.invite.box_title",    "  §b§l✦ §r§b§lGroup-Einladung");
        m.put("cmd.invite.box_from",     "§8  Von§7:   §f§l{0}");
        m.put("cmd.invite.box_group",    "§8  Group§7: §b§l{0}");
        m.put("cmd.invite.box_accept",   "  §a» §fTippe §b§l/group accept §r§fum beizutreten.");
        // The 60 is duplicated from the English box_expires text, and nothing in this class links
        // the two values.
        m.put("cmd.invite.box_expires",  "  §8(Läuft in §760 Sekunden§8 ab)");
        m.put("cmd.invite.expired",      PREFIX + "§cDie Group-Einladung von §c§l{0}§r§c ist abgelaufen.");

        m.put("cmd.accept.already_in",   PREFIX + "§cDu bist bereits in einer Group.");
        m.put("cmd.accept.no_invite",    PREFIX + "§cDu hast keine ausstehende Group-Einladung.");
        m.put("cmd.accept.failed",       PREFIX + "§cEinladung konnte nicht angenommen werden.");
        m.put("cmd.accept.success",      PREFIX + "§a✔ Du bist der Group §a§l{0}§r§a beigetreten! Öffne das Menü mit §a§l/group§r§a.");
        m.put("cmd.accept.broadcast",    PREFIX + "§b✦ §b§l{0}§r§b ist der Group beigetreten!");

        m.put("cmd.base.not_owner_set",   PREFIX + "§cNur der Group-Leiter kann die Basis setzen.");
        m.put("cmd.base.set",             PREFIX + "§a✔ Group-Basis wurde an deinem Standort gesetzt.");
        m.put("cmd.base.broadcast_set",   PREFIX + "§b✦ Die Group-Basis wurde von §f§l{0}§r§b aktualisiert.");
        m.put("cmd.base.not_owner_delete",PREFIX + "§cNur der Group-Leiter kann die Basis löschen.");
        m.put("cmd.base.no_base_delete",  PREFIX + "§cDie Group hat keine Basis, die gelöscht werden könnte.");
        m.put("cmd.base.deleted",         PREFIX + "§c✘ Group-Basis wurde gelöscht.");
        m.put("cmd.base.broadcast_deleted",PREFIX + "§c⚠ Die Group-Basis wurde von §c§l{0}§r§c entfernt.");
        m.put("cmd.base.no_base_tp",      PREFIX + "§cDie Group hat noch keine Basis gesetzt.");
        m.put("cmd.base.hint_set",        PREFIX + "§7Setze sie mit §f§l/group base set§r§7.");
        m.put("cmd.base.teleported",      PREFIX + "§a✔ Du wurdest zur Group-Basis teleportiert.");

        m.put("cmd.leave.left",            PREFIX + "§c✘ Du hast die Group §c§l{0}§r§c verlassen.");
        m.put("cmd.leave.broadcast_owner", PREFIX + "§e⚠ §e§l{0}§r§e hat die Group verlassen. §e§l{1}§r§e ist jetzt Group-Leiter.");
        m.put("cmd.leave.broadcast_member",PREFIX + "§e⚠ §e§l{0}§r§e hat die Group verlassen.");

        m.put("cmd.chat.usage",          PREFIX + "§cVerwendung: §c§l/group chat <Nachricht>");
        // Identical to the English format, so group chat lines look the same for both languages.
        m.put("cmd.chat.format",         "§b§l[Group] §r§f§l{0}: §r§f{1}");

        // Like its English counterpart, it has no codes, so it can sit inside other messages as a
        // placeholder value.
        m.put("common.unknown",          "Unbekannt");

        // ── help ───────────────────────────────────────────────────────────────
        m.put("help.header", "  §b§l✦ §r§b§lGROUP §8▏ §7Alle Befehle");
        m.put("help.l1",     "  §b» §f/group               §8│ §7Group-Menü öffnen");
        m.put("help.l2",     "  §b» §f/group create §b<Name>   §8│ §7Group erstellen");
        // The German rows are padded separately. Where the placeholder is longer, as with
        // <Spieler> against <Player>, fewer spaces follow it.
        m.put("help.l3",     "  §b» §f/group invite §b<Spieler> §8│ §7Spieler einladen");
        m.put("help.l4",     "  §b» §f/group accept          §8│ §7Einladung annehmen");
        m.put("help.l5",     "  §b» §f/group chat §b<Nachricht> §8│ §7Nachricht an alle Mitglieder");
        m.put("help.l6",     "  §b» §f/group base            §8│ §7Zur Basis teleportieren");
        m.put("help.l7",     "  §b» §f/group base set        §8│ §7Basis setzen §8(§eLeiter§8)");
        m.put("help.l8",     "  §b» §f/group base delete     §8│ §7Basis löschen §8(§eLeiter§8)");
        m.put("help.l9",     "  §b» §f/group leave           §8│ §7Group verlassen");
        m.put("help.tip",    "  §8Tipp: §7Öffne das Menü mit §b§l/group§r§7 wenn du in einer Group bist.");

        // ── GUI beacon ─────────────────────────────────────────────────────────
        m.put("gui.beacon.members",   "§7Mitglieder  §f{0}");
        // German labels are padded to 12 characters instead of English's 11 (for example,
        // "Mitglieder" plus 2 spaces, "Basis" plus 7).
        m.put("gui.beacon.owner",     "§7Eigentümer  §6{0}");
        m.put("gui.beacon.base_set",  "§7Basis       §a✔ Gesetzt");
        m.put("gui.beacon.base_none", "§7Basis       §c✘ Nicht gesetzt");
        m.put("gui.beacon.leader",    "§e⭐ Du bist der Group-Leiter");

        // ── GUI owner ──────────────────────────────────────────────────────────
        m.put("gui.owner.title",   "§b§l⭐ Group-Leiter");
        m.put("gui.owner.online",  "§a● Online");
        m.put("gui.owner.offline", "§8● Offline");

        // ── GUI stats ──────────────────────────────────────────────────────────
        m.put("gui.stats.title",     "§b§lGroup-Info");
        m.put("gui.stats.members",   "§7Mitglieder  §f{0} §7/ §f9");
        m.put("gui.stats.base_set",  "§7Basis       §a✔ Gesetzt");
        m.put("gui.stats.base_none", "§7Basis       §c✘ Nicht gesetzt");

        // ── GUI base ───────────────────────────────────────────────────────────
        m.put("gui.base.title",      "§b§l⌂ Group-Basis");
        m.put("gui.base.lc",         "§7» §aLinksklick      §f– teleportieren");
        m.put("gui.base.rc",         "§7» §eRechtsklick  §f– Basis neu setzen");
        m.put("gui.base.shift",      "§7» §cShift+Klick  §f– Basis löschen");
        m.put("gui.compass_set.title","§b§l⌂ Basis setzen");
        m.put("gui.compass_set.l1",  "§7» §eKlicken §fum deine aktuelle");
        m.put("gui.compass_set.l2",  "§7  Position als Basis zu setzen.");
        m.put("gui.compass_none.title","§b§l⌂ Keine Basis");
        m.put("gui.compass_none.l1", "§cNoch keine Basis gesetzt.");
        m.put("gui.compass_none.l2", "§7Nur der Group-Leiter kann");
        m.put("gui.compass_none.l3", "§7eine Basis setzen.");

        // ── GUI members ────────────────────────────────────────────────────────
        m.put("gui.members.header",  "§b§l◆ Mitglieder §f({0})");
        m.put("gui.members.sublore", "§7Alle Mitglieder dieser Group.");
        m.put("gui.member.leader",   "§6Group-Leiter");
        m.put("gui.member.you",      "§7(Du)");
        // Same divider text as in English.
        m.put("gui.member.kick_sep", "§8\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac");
        m.put("gui.member.kick_hint","§7» §cShift+Klick §f– rauswerfen");

        // ── GUI leave ──────────────────────────────────────────────────────────
        m.put("gui.leave.title",          "§c§l✘ Group verlassen");
        m.put("gui.leave.owner_transfer", "§7Du bist Eigentümer – §cFührung wird übertragen.");
        m.put("gui.leave.owner_dissolve", "§7Letztes Mitglied – §cGroup wird aufgelöst.");
        m.put("gui.leave.member",         "§7Die Group wird ohne dich fortgesetzt.");

        // ── GUI click actions ──────────────────────────────────────────────────
        m.put("gui.click.base.deleted",          PREFIX + "§c✘ Group-Basis wurde gelöscht.");
        m.put("gui.click.base.broadcast_deleted",PREFIX + "§c⚠ Die Basis wurde von §c§l{0}§r§c entfernt.");
        m.put("gui.click.base.reset",            PREFIX + "§a✔ Group-Basis wurde neu gesetzt.");
        m.put("gui.click.base.broadcast_reset",  PREFIX + "§b✦ Die Basis wurde von §b§l{0}§r§b aktualisiert.");
        m.put("gui.click.base.set",              PREFIX + "§a✔ Group-Basis wurde gesetzt.");
        m.put("gui.click.base.broadcast_set",    PREFIX + "§b✦ Die Basis wurde von §b§l{0}§r§b gesetzt.");

        m.put("gui.click.kick.success",   PREFIX + "§a✔ Du hast §a§l{0}§r§a aus der Group geworfen.");
        m.put("gui.click.kick.target",    PREFIX + "§c✘ Du wurdest von §c§l{0}§r§c aus der Group geworfen!");
        // {0} and {1} keep the English meaning: the kicked player first, then the player who
        // kicked.
        m.put("gui.click.kick.broadcast", PREFIX + "§e⚠ §e§l{0}§r§e wurde von §e§l{1}§r§e aus der Group geworfen.");

        m.put("gui.click.leave.left",           PREFIX + "§c✘ Du hast die Group §c§l{0}§r§c verlassen.");
        m.put("gui.click.leave.broadcast_owner",PREFIX + "§e⚠ §e§l{0}§r§e hat die Group verlassen. §e§l{1}§r§e ist jetzt Group-Leiter.");
        m.put("gui.click.leave.broadcast_member",PREFIX + "§e⚠ §e§l{0}§r§e hat die Group verlassen.");

        // Like en(), the new map is returned directly to the constructor.
        return m;
    }
}
