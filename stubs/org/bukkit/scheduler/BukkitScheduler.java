// Stand-in for the game server's API (Bukkit), see README: only the members the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks: runTask on the next one, runTaskLater after its delay. */
public class BukkitScheduler {
    private record Task(long due, Runnable run) implements BukkitTask {}

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 1); }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task t = new Task(tick + Math.max(1, delay), task);
        tasks.add(t);
        return t;
    }

    /** Host only: the next tick, running every task that falls due in it. */
    public void tick() {
        tick++;
        List<Task> due = tasks.stream().filter(t -> t.due <= tick).toList();
        tasks.removeAll(due);
        due.forEach(t -> t.run.run());
    }
}
