// Stand-in for the Minecraft server's API (see README).
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    //each task with the next tick it is due on and its period.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Rescheduling a Runnable replaces it, unlike Bukkit.
        tasks.put(task, new long[] {tick + delay, period});
        return tasks.size();
    }

    //one server tick: runs each task due on it.
    public void tick() {
        for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
            if (task.getValue()[0] <= tick) {
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
        }
        tick++;
    }
}
