// Stand-in for the game server (see README): a console host that loads the plug-in from its
// plugin.yml and drives it with typed lines, as "The console host" in ../shared/JOBS.md describes.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleHost {
    private final Server server;
    private final CommandSender console;

    private ConsoleHost(Server server) {
        this.server = server;
        this.console = new CommandSender() {
            @Override public void sendMessage(String message) { server.print("console", message); }
            @Override public String getName() { return "console"; }
        };
    }

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(System.out, true, StandardCharsets.UTF_8), new File("plugins"));
    }

    /** Starts the server with the plug-in, runs one line at a time and a tick after each, stops at "stop" or the end. */
    public static void run(BufferedReader in, PrintStream out, File pluginsFolder) throws Exception {
        // Only the two worlds named here exist, unlike a real server that loads its worlds from
        // disk; getWorld for any other name, such as world_end, gives null.
        Server server = new Server(out, "world", "world_nether");
        Bukkit.setServer(server);
        Map<?, ?> description = new Yaml().load(ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(description, pluginsFolder);
        plugin.onEnable();
        server.getScheduler().tick();
        ConsoleHost host = new ConsoleHost(server);
        String line;
        while ((line = in.readLine()) != null && !line.strip().equals("stop")) {
            try {
                host.handle(line.stripLeading());
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
            // Time moves one tick after each line instead of with the clock as on a real server;
            // "wait n" adds n more.
            server.getScheduler().tick();
        }
        plugin.onDisable();
    }

    private void handle(String line) {
        String[] words = line.strip().split(" +");
        switch (words[0]) {
            case "" -> { }
            case "join" -> server.player(words[1]).setOnline(new Location(server.getWorld("world"), 0, 64, 0, 0, 0));
            case "quit" -> server.player(words[1]).setOnline(null);
            case "wait" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.getScheduler().tick(); }
            default -> {
                CommandSender sender = words[0].equals("console") ? console : server.getPlayerExact(words[0]);
                String rest = line.substring(words[0].length()).stripLeading();
                if (sender == null) server.println(words[0] + " is not online");
                else if (rest.startsWith("/")) command(sender, rest.strip().substring(1).split(" +"), false);
                else if (rest.startsWith("tab /")) command(sender, rest.substring(5).split(" ", -1), true);
                else if (sender instanceof Player p && words[1].equals("goto"))
                    p.teleport(new Location(server.getWorld(words[2]), Double.parseDouble(words[3]),
                            Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
                else if (sender instanceof Player p && words[1].equals("click"))
                    click(p, Integer.parseInt(words[2]), words.length > 3 ? words[3] : "left");
                else server.println("unknown line: " + line);
            }
        }
    }

    private void command(CommandSender sender, String[] words, boolean tab) {
        PluginCommand command = server.getPluginCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) sender.sendMessage("Unknown command: /" + words[0]);
        else if (tab) server.print(sender.getName(), "tab: " + String.join(", ", command.tabComplete(sender, words[0], args)));
        else command.execute(sender, words[0], args);
    }

    /** An uncancelled click takes the item off its slot. */
    private void click(Player player, int slot, String button) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            server.print(player.getName(), "has no view open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot, button.equals("shift"), button.equals("right"));
        server.getPluginManager().callEvent(event);
        ItemStack item = event.getCurrentItem();
        if (event.isCancelled() || item == null) return;
        view.getTopInventory().setItem(slot, null);
        server.print(player.getName(), "took " + item.getType() + " from " + slot);
    }
}
