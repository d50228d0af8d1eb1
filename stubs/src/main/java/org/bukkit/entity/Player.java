// Stand-in for the Minecraft server's API (see README).
package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements Entity, CommandSender {

    private final PrintStream out;
    private Location location;
    /**
     * Players start as op here, unlike Bukkit, where only granted players are op.
     */
    private boolean op = true, gliding;

    public Player(PrintStream out) {
        this.out = out;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isGliding() {
        return gliding;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
    }

    @Override
    public void sendMessage(String message) {
        out.println(ChatColor.stripColor(message));
    }

    public void setVelocity(Vector v) {
        out.println("velocity " + v);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void playEffect(Location loc, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            // Only the effect and location are used here; Spigot also applies the offsets, speed,
            // count and radius.
            out.println("effect " + effect + " " + loc.getX() + "," + loc.getY() + "," + loc.getZ());
        }
    }
}
