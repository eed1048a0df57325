// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server's state: loaded worlds, every player it has seen, scheduler, listeners and commands. */
public class Server {
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    public Server(PrintStream out, String... worldNames) {
        this.out = out;
        for (String w : worldNames) worlds.put(w, new World(w));
    }

    /** Host only: prints what someone gets, as "[who] text" with the § codes stripped. */
    public void print(String who, String text) { println("[" + who + "] " + text); }

    /** Host only: prints a line with the § codes stripped. */
    public void println(String line) { out.println(line.replaceAll("§.", "")); }

    /** Host only: the player of that name, known from before or new, with the offline-mode UUID. */
    public Player player(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return players.computeIfAbsent(id, k -> new Player(name, k));
    }

    /** Host only: makes a command that a plug-in's plugin.yml declares known. */
    public void register(PluginCommand command) { commands.put(command.getName(), command); }

    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginManager getPluginManager() { return pluginManager; }

    public World getWorld(String name) { return worlds.get(name); }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(Player::isOnline).toList();
    }

    public Player getPlayer(UUID id) {
        Player p = players.get(id);
        return p != null && p.isOnline() ? p : null;
    }

    public Player getPlayerExact(String name) {
        return getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** A player the server has never seen has no name. */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.getOrDefault(id, new Player(null, id));
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }
}
