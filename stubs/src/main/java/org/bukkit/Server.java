// Stand-in for the Minecraft server (see README): enables the plug-in and runs console lines for one player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    final Map<String, World> worlds = new HashMap<>();
    final Player player;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        player = new Player(out);
        // Each new server silently replaces the last one, whereas Bukkit.setServer throws once a
        // server is already set.
        Bukkit.server = this;
        run("tp world 0 64 0 0 0");
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    //loads the plug-in that plugin.yml names from this class loader and enables it.
    public void enable(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        plugin = JavaPlugin.load(loader, pluginsFolder);
        plugin.onEnable();
    }

    //one console line, as the README lists them.
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].startsWith("/")) {
            Command command = plugin.getCommand(w[0].substring(1));
            // The executor's boolean result is ignored, unlike Bukkit, which shows the command's
            // usage message when it returns false.
            command.getExecutor().onCommand(player, command, w[0].substring(1), Arrays.copyOfRange(w, 1, w.length));
        } else if (w[0].equals("tp")) {
            player.teleport(new Location(worlds.computeIfAbsent(w[1], World::new), Double.parseDouble(w[2]),
                    Double.parseDouble(w[3]), Double.parseDouble(w[4]), Float.parseFloat(w[5]), Float.parseFloat(w[6])));
        } else if (w[0].equals("glide")) {
            player.setGliding(w[1].equals("on"));
        } else if (w[0].equals("op")) {
            player.setOp(w[1].equals("on"));
        } else if (w[0].equals("tick")) {
            for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                scheduler.tick();
            }
        }
    }

    //args[0]: the plug-in jar; its data folder goes under plugins/.
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        URL jar = new File(args[0]).toURI().toURL();
        server.enable(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
    }
}
