// Stand-in for the Minecraft server's API (see README).
package org.bukkit;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    /**
     * Always the one stub player, unlike a real server's changing list.
     */
    public static Collection<Player> getOnlinePlayers() {
        return Collections.singletonList(server.player);
    }
}
