/*
 * Runs the plug-in end to end. Each test feeds ConsoleHost.run a script of console lines (join,
 * player commands, goto, click, wait, stop) and checks that the printed output does or does not
 * contain given lines. The expected lines are built from the plug-in's own Lang texts, prefixed
 * with the receiver's name and stripped of colour codes. Changing a text in Lang therefore keeps
 * the tests passing, while renaming a key breaks them. Persistence tests either start the host
 * twice on the same temporary plugins folder or write YAML files before the start and read them
 * afterwards. Most command tests start from the TEAM setup.
 */
package com.example.groupplugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleHost;

/** Each test types lines into the console host of stubs/, which loads the plug-in from its plugin.yml. */
class GroupPluginTest {

    /** Alice leads Team with Bob; Carol is online and in no group. */
    static final String[] TEAM = {"join Alice", "join Bob", "join Carol", "Alice /group create Team",
            "Alice /group invite Bob", "Bob /group accept"};

    /**
     * JUnit gives each test its own empty folder, so no test sees another test's config.yml or
     * groups.yml.
     */
    @TempDir File plugins;

    /**
     * Each call starts a fresh server on the same folder, so two calls in one test act as a
     * restart; the output is everything printed during that run.
     */
    String host(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 keep symbols such as ✦ and ⭐ intact in the captured text.
        ConsoleHost.run(new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(out, true, StandardCharsets.UTF_8), plugins);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Prepends the TEAM setup lines to the given lines and runs them in one host session.
     */
    String team(String... lines) throws Exception {
        return host(Stream.concat(Stream.of(TEAM), Stream.of(lines)).toArray(String[]::new));
    }

    /** The output from the team's last setup line on. */
    static String after(String out) { return out.substring(out.indexOf("Bob has joined the Group!")); }

    /**
     * Mirrors how a line appears in the output: "[name] " plus the translated text, with each §
     * and the character after it removed.
     */
    static String msg(Lang lang, String who, String key, Object... args) {
        return "[" + who + "] " + lang.t(key, args).replaceAll("§.", "");
    }

    /**
     * English texts, matching the default language and the fallback that
     * languageDeGivesGermanAndAnyOtherValueEnglish expects.
     */
    static String msg(String who, String key, Object... args) { return msg(new Lang(false), who, key, args); }

    /**
     * The separator line as the named player receives it.
     */
    static String line(String who) { return "[" + who + "] " + Lang.LINE.replaceAll("§.", ""); }

    /**
     * On failure, the message shows the missing line together with the whole output.
     */
    static void has(String out, String... expected) {
        for (String e : expected) assertTrue(out.contains(e), () -> "missing: " + e + "\n" + out);
    }

    static void hasNot(String out, String... unexpected) {
        for (String e : unexpected) assertFalse(out.contains(e), () -> "unexpected: " + e + "\n" + out);
    }

    /**
     * Reads a file from the plug-in's data folder, GroupPlugin under the temp plugins folder.
     */
    String file(String name) throws Exception {
        return Files.readString(new File(plugins, "GroupPlugin/" + name).toPath());
    }

    void write(String name, String text) throws Exception {
        // Creates the folder first so tests can seed config.yml or groups.yml before the plug-in
        // has ever started.
        new File(plugins, "GroupPlugin").mkdirs();
        Files.writeString(new File(plugins, "GroupPlugin/" + name).toPath(), text);
    }

    // ── start, settings, persistence ─────────────────────────────

    @Test
    void startWritesConfigAndStopSavesGroups() throws Exception {
        // "stop" ends the run, so the leave after it never executes; the hasNot below checks
        // exactly that.
        String out = host("join Alice", "Alice /group create Team", "stop", "Alice /group leave");
        has(out, "GroupPlugin loaded successfully!", msg("Alice", "cmd.create.success", "Team"), "Data saved.");
        hasNot(out, msg("Alice", "cmd.leave.left", "Team"));
        // Without an existing config.yml, the plug-in writes one with English as the language.
        assertTrue(file("config.yml").contains("language: en"));
        assertTrue(file("groups.yml").contains("displayName: Team"));
    }

    @Test
    void languageDeGivesGermanAndAnyOtherValueEnglish() throws Exception {
        // Each host run reads config.yml anew, so one test can try both values back to back.
        write("config.yml", "language: de\n");
        has(host("join Alice", "Alice /group"), msg(new Lang(true), "Alice", "cmd.not_in_group"));
        // Any value other than de, here fr, falls back to English.
        write("config.yml", "language: fr\n");
        has(host("join Alice", "Alice /group"), msg("Alice", "cmd.not_in_group"));
    }

    @Test
    void groupsMembersLeaderAndBaseComeBackAfterRestart() throws Exception {
        // Alice sets the base in world_nether and then leaves, so Bob, the only remaining member,
        // becomes leader.
        team("Alice goto world_nether 1 2 3", "Alice /group base set", "Alice /group leave");
        // A second start on the same folder: members, leader and base must all come from
        // groups.yml.
        String out = host("join Bob", "join Alice", "Bob /group base", "Bob /group", "Alice /group");
        has(out, "[Bob] teleported to world_nether 1.0 2.0 3.0", "Members    1", "Owner      Bob",
                msg("Alice", "cmd.not_in_group"));
    }

    @Test
    void loadSkipsGroupWithBadOwnerAndDropsBaseInUnloadedWorld() throws Exception {
        // Passed as Alice's UUID in the seeded file, so Alice is a member of Far when she joins.
        String alice = "10920508-d5d8-3eed-93d2-92f193afe7d7";
        // "bad" has an owner that is not a UUID; "far" has a base in world_end, a world this host
        // does not have.
        write("groups.yml", "groups:\n  bad: {displayName: Bad, owner: nope, members: []}\n"
                + "  far: {displayName: Far, owner: " + alice + ", members: [" + alice + "],"
                + " base: {world: world_end, x: 1, y: 2, z: 3}}\n");
        // Alice's "create bad" gets already_in, which shows Far was loaded while Bad was skipped.
        String out = host("join Alice", "Alice /group base", "Alice /group create bad");
        // The warning text is German whatever language is set, since the default English config is
        // in use here.
        has(out, "WARNING: Ungültige Besitzer-UUID in Gruppe 'bad'", msg("Alice", "cmd.base.no_base_tp"),
                msg("Alice", "cmd.create.already_in"));
        // The end of input also runs onDisable, and the save there no longer writes the dropped
        // base.
        assertFalse(file("groups.yml").contains("world_end"));
    }

    // ── commands ─────────────────────────────────────────────────

    @Test
    void groupAloneOpensMenuForMembersOnly() throws Exception {
        // The console is refused before any group lookup; Carol has no group to open.
        String out = team("Bob /group", "Carol /group", "console /group");
        has(out, "[Bob] opens \"✦ Team\"", msg("Carol", "cmd.not_in_group"), msg("console", "cmd.only_players"));
    }

    @Test
    void createChecksNameAndMembership() throws Exception {
        // Exactly MAX_NAME_LENGTH characters, the accepted boundary; with "b" appended it is 25
        // and too long.
        String name24 = "a".repeat(24);
        // Bob's upper-case copy of Alice's name checks that name_exists ignores case.
        String out = host("join Alice", "join Bob", "Alice /group create", "Alice /group create " + name24 + "b",
                "Alice /group create Bad.Name", "Alice /group create " + name24, "Alice /group create Other",
                "Bob /group create " + name24.toUpperCase());
        has(out, msg("Alice", "cmd.create.usage"), msg("Alice", "cmd.create.name_too_long"),
                msg("Alice", "cmd.create.invalid_name"), msg("Alice", "cmd.create.success", name24),
                msg("Alice", "cmd.create.already_in"), msg("Bob", "cmd.create.name_exists"));
    }

    @Test
    void inviteRefusals() throws Exception {
        // Dave is refused before his missing argument matters; Bob, a plain member, may invite;
        // the final invite of Carol hits her pending invitation from Bob.
        String out = team("join Dave", "Dave /group invite Carol", "Alice /group invite", "Alice /group invite Zed",
                "Alice /group invite Alice", "Alice /group invite Bob", "Dave /group create Other",
                "Alice /group invite Dave", "Bob /group invite Carol", "Alice /group invite Carol");
        has(out, msg("Dave", "cmd.not_in_group"), msg("Alice", "cmd.invite.usage"),
                msg("Alice", "cmd.invite.not_online", "Zed"), msg("Alice", "cmd.invite.self"),
                msg("Alice", "cmd.invite.already_member", "Bob"), msg("Alice", "cmd.invite.in_other_group", "Dave"),
                msg("Bob", "cmd.invite.sent", "Carol", "Team"), msg("Alice", "cmd.invite.already_invited", "Carol"));
    }

    @Test
    void inviteShowsBoxAndExpiresAfter1200Ticks() throws Exception {
        // after drops the setup output. Ticks count as one after every line: the invite line's own
        // tick, the 1197 of wait and the tick after it make 1199. So the chat line still runs
        // before expiry, and the tick after it is the 1200th.
        String out = after(team("Alice /group invite Carol", "wait 1197", "Carol /group chat x",
                "Carol /group accept"));
        String box = String.join("\n", line("Carol"), msg("Carol", "cmd.invite.box_title"),
                msg("Carol", "cmd.invite.box_from", "Alice"), msg("Carol", "cmd.invite.box_group", "Team"),
                msg("Carol", "cmd.invite.box_accept"), msg("Carol", "cmd.invite.box_expires"),
                line("Carol"));
        has(out, msg("Alice", "cmd.invite.sent", "Carol", "Team"), box);
        String expired = msg("Carol", "cmd.invite.expired", "Alice");
        // Carol's chat falls into the 1199th tick window, so its not_in_group must come before the
        // expiry notice.
        assertTrue(out.indexOf(expired) > out.indexOf(msg("Carol", "cmd.not_in_group")), out);
        // After expiry, accept finds no invitation.
        has(out, msg("Carol", "cmd.accept.no_invite"));
    }

    @Test
    void acceptJoinsAndUsesUpTheInvitation() throws Exception {
        // Carol's second accept after leaving shows the invitation was used up. The final wait of
        // 1200 ticks passes the expiry time without an expired message.
        String out = team("Alice /group invite Carol", "Bob /group accept", "Carol /group accept",
                "Carol /group leave", "Carol /group accept", "wait 1200");
        has(out, msg("Bob", "cmd.accept.success", "Team"), msg("Alice", "cmd.accept.broadcast", "Bob"),
                msg("Bob", "cmd.accept.already_in"), msg("Bob", "cmd.accept.broadcast", "Carol"),
                msg("Carol", "cmd.accept.no_invite"));
        hasNot(out, msg("Carol", "cmd.invite.expired", "Alice"));
    }

    @Test
    void chatGoesToEveryOnlineMember() throws Exception {
        // The host splits on runs of spaces, so "hello  all" arrives as two words and is sent back
        // as "hello all".
        String out = team("Bob /group chat", "Bob /group chat hello  all", "Alice /group chat hi");
        has(out, msg("Bob", "cmd.chat.usage"), msg("Alice", "cmd.chat.format", "Bob", "hello all"),
                msg("Bob", "cmd.chat.format", "Bob", "hello all"));
        // Carol is in no group, so she must not receive Team's chat.
        hasNot(out, "[Carol] [Group] Alice: hi");
    }

    @Test
    void baseIsSetByLeaderUsedByAllAndDeleted() throws Exception {
        // Bob, a plain member, is refused both set and delete. Alice first deletes a missing base,
        // then sets one at world 5 70 -5, which Bob uses and Alice deletes.
        String out = team("Bob /group base", "Bob /group base set", "Bob /group base delete",
                "Alice /group base delete", "Alice goto world 5 70 -5", "Alice /group base set", "Bob /group base",
                "Alice /group base delete", "Alice /group base");
        has(out, msg("Bob", "cmd.base.no_base_tp") + "\n" + msg("Bob", "cmd.base.hint_set"),
                msg("Bob", "cmd.base.not_owner_set"), msg("Bob", "cmd.base.not_owner_delete"),
                msg("Alice", "cmd.base.no_base_delete"), msg("Alice", "cmd.base.set"),
                msg("Bob", "cmd.base.broadcast_set", "Alice"), "[Bob] teleported to world 5.0 70.0 -5.0",
                msg("Bob", "cmd.base.teleported"), msg("Alice", "cmd.base.deleted"),
                msg("Bob", "cmd.base.broadcast_deleted", "Alice"), msg("Alice", "cmd.base.no_base_tp"));
        // The leader who sets the base is left out of its broadcast.
        hasNot(out, msg("Alice", "cmd.base.broadcast_set", "Alice"));
    }

    @Test
    void leavePassesLeadOrDissolves() throws Exception {
        // Carol leaves as a plain member, then Alice as leader passes the lead to Bob. Bob leaving
        // alone dissolves Team, so Carol can create Team again.
        String out = team("Alice /group invite Carol", "Carol /group accept", "Carol /group leave",
                "Alice /group leave", "Bob /group leave", "Carol /group create Team");
        has(out, msg("Carol", "cmd.leave.left", "Team"), msg("Alice", "cmd.leave.broadcast_member", "Carol"),
                msg("Bob", "cmd.leave.broadcast_owner", "Alice", "Bob"), msg("Bob", "cmd.leave.left", "Team"),
                msg("Carol", "cmd.create.success", "Team"));
    }

    @Test
    void helpForHelpAndUnknownSubcommands() throws Exception {
        String out = host("join Alice", "Alice /group help", "Alice /group what");
        String help = line("Alice") + "\n" + msg("Alice", "help.header");
        // The header appears twice: once for "help" and once for the unknown "what", since help is
        // not a subcommand.
        assertTrue(out.indexOf(help) != out.lastIndexOf(help), out);
        // help.l9 is the last numbered line and is directly followed by the tip.
        has(out, msg("Alice", "help.l9") + "\n" + msg("Alice", "help.tip"));
    }

    @Test
    void tabCompletesSubcommandsPlayersAndBaseActions() throws Exception {
        // A trailing space gives an empty last argument that matches everything; chat has no
        // completions, so its line ends in "tab: ".
        String out = host("join Alice", "join Bob", "Alice tab /group ", "Alice tab /group c", "Alice tab /group invite B",
                "Alice tab /group base ", "Alice tab /group chat ");
        has(out, "[Alice] tab: create, invite, accept, chat, base, leave\n[Alice] tab: create, chat\n"
                + "[Alice] tab: Bob\n[Alice] tab: set, delete\n[Alice] tab: \n");
    }

    // ── menu ─────────────────────────────────────────────────────

    @Test
    void menuShowsLayoutWithLeaderAndMemberLore() throws Exception {
        // Splits the output at Bob's menu so the leader's and the member's views are checked
        // separately.
        String out = team("Alice /group", "Bob /group");
        String leader = out.substring(out.indexOf("[Alice] opens"), out.indexOf("[Bob] opens"));
        String member = out.substring(out.indexOf("[Bob] opens"));
        has(leader, "\n  4 BEACON \"Team\"", "You are the Group leader", "\n  10 PLAYER_HEAD \"⭐ Group Leader\" | Alice",
                "\n  13 BOOK \"Group Info\"", "\n  16 COMPASS \"⌂ Set Base\"", "\n  31 PLAYER_HEAD \"◆ Members (2)\"",
                "\n  36 PLAYER_HEAD \"Alice ⭐\"", "\n  37 PLAYER_HEAD \"Bob\" | ● Online | ▬▬▬▬▬▬▬▬▬▬▬▬▬ | » Shift+click – kick",
                "\n  49 BARRIER \"✘ Leave Group\" | ▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬ | You are owner", "\n  53 CYAN_STAINED_GLASS_PANE");
        // The member sees "(You)" on his own head and no base, and the leave button says the group
        // goes on without him.
        has(member, "\n  16 COMPASS \"⌂ No Base\"", "\n  37 PLAYER_HEAD \"Bob (You)\" | ● Online\n",
                "| The Group will continue without you.");
        hasNot(member, "You are the Group leader", "kick");
        // With two members, only head slots 36 and 37 are filled.
        hasNot(leader, "\n  38 ", "\n  40 ");
    }

    @Test
    void baseSlotSetsTeleportsResetsAndDeletes() throws Exception {
        // Bob's compass click and shift-click do nothing. Alice sets the base at spawn, moves and
        // right-clicks to reset it to world 9 9 9. Bob teleports there, then Alice shift-clicks to
        // delete it.
        String out = after(team("Bob /group", "Bob click 16", "Alice /group", "Alice click 16",
                "Alice goto world 9 9 9", "Alice /group", "Alice click 16 right", "Alice goto world 0 0 0",
                "Bob /group", "Bob click 16 shift", "Bob click 16", "Alice /group", "Alice click 16 shift", "Bob /group base"));
        has(out, msg("Alice", "gui.click.base.set"), msg("Bob", "gui.click.base.broadcast_set", "Alice"),
                msg("Alice", "gui.click.base.reset"), msg("Bob", "gui.click.base.broadcast_reset", "Alice"),
                "[Bob] teleported to world 9.0 9.0 9.0\n" + msg("Bob", "cmd.base.teleported"),
                msg("Alice", "gui.click.base.deleted"), msg("Bob", "gui.click.base.broadcast_deleted", "Alice"),
                msg("Bob", "cmd.base.no_base_tp"));
        // The member's compass and shift-click change nothing.
        hasNot(out, msg("Bob", "gui.click.base.set"), msg("Bob", "gui.click.base.deleted"));
        // groups.yml still holds the group but no base key, so the deletion was saved.
        assertTrue(file("groups.yml").contains("members") && !file("groups.yml").contains("base"));
    }

    @Test
    void leaderShiftClickOnHeadKicksMember() throws Exception {
        // A plain click on Bob's head and a shift-click on Alice's own head do nothing. Only the
        // shift-click on 37 kicks, after which Bob has no group.
        String out = team("Alice /group", "Alice click 37", "Alice click 36 shift", "Alice click 37 shift", "Bob /group");
        has(out, msg("Alice", "gui.click.kick.success", "Bob"), msg("Bob", "gui.click.kick.target", "Alice"),
                msg("Bob", "cmd.not_in_group"));
        // A plain click and a click on the own head leave the menu open for the kick.
        hasNot(out, "[Alice] has no view open");
        assertFalse(file("groups.yml").contains("faa5dca3"));
    }

    @Test
    void leaveButtonLeavesPassesLeadAndDissolves() throws Exception {
        // Carol leaves through the button as a member, Alice as leader (Bob takes over), then Bob
        // alone, which dissolves the group.
        String out = team("Alice /group invite Carol", "Carol /group accept", "Carol /group", "Carol click 49",
                "Alice /group", "Alice click 49", "Bob /group", "Bob click 49", "Bob /group");
        has(out, msg("Carol", "gui.click.leave.left", "Team"), msg("Bob", "gui.click.leave.broadcast_member", "Carol"),
                msg("Bob", "gui.click.leave.broadcast_owner", "Alice", "Bob"), msg("Bob", "gui.click.leave.left", "Team"),
                msg("Bob", "cmd.not_in_group"));
        // contains is case-sensitive, so this looks for the lower-case text team, not the display
        // name Team.
        assertFalse(file("groups.yml").contains("team"));
    }

    @Test
    void everyClickInTheMenuIsCancelled() throws Exception {
        // Slots holding items, an empty slot and slot 60, past the last slot 53, are all tried; an
        // uncancelled click on an item would print "took".
        String out = team("Alice /group", "Alice click 0", "Alice click 40", "Alice click 60", "Alice click 13", "Alice click 4");
        hasNot(out, "took ", "menu closed");
    }
}
