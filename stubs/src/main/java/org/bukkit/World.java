// Stand-in for the Minecraft server's API (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    //the entities whose position lies within x, y and z of the location on each axis.
    public List<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
        List<Entity> found = new ArrayList<>();
        // Only the player is checked; Bukkit checks all entities.
        for (Player p : Bukkit.getOnlinePlayers()) {
            Location l = p.getLocation();
            if (l.getWorld() == this && Math.abs(l.getX() - loc.getX()) <= x
                    && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z) {
                found.add(p);
            }
        }
        return found;
    }
}
