// Stand-in for the Minecraft server's API (see README).
package org.bukkit.entity;

public interface Entity {
}
