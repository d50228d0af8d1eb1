package er.craterhater.commandhandler;

import er.craterhater.main.Main;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the "ring" command, storing each ring in the "Rings" config list as
 * "world,x,y,z,pitch,yaw" with block coordinates.
 */
public class CommandHandler implements CommandExecutor{


    Main main;

    public CommandHandler(Main main){
        this.main = main;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        //check to make sure they are opped and it is the correct command.
        if(cmd.getName().equalsIgnoreCase("ring") && sender.isOp() && sender instanceof Player) {
            Player p = (Player) sender;
            // With no arguments only the help lines are shown; any argument count other than zero
            // or one does nothing.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "=============Elytra Rings========");
                sender.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "#1: " + ChatColor.RESET + ChatColor.AQUA + "/ring create");
                sender.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "#2: " + ChatColor.RESET + ChatColor.AQUA + "/ring remove");
                sender.sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "============" + ChatColor.GRAY + "By SkyBuilder" + ChatColor.WHITE + ChatColor.BOLD + "=========");
            }

            //if they type 1 arguments.
            if (args.length == 1) {

                //if they want to remove a ring.
                if (args[0].equalsIgnoreCase("remove") && main.getConfig().get("Rings") != null) {
                    // Matches are collected first and removed afterwards so the config list is not
                    // changed while it is being read.
                    ArrayList<String> toRemove = new ArrayList<>();

                    //get the strings from the config.
                    for (String l : main.getConfig().getStringList("Rings")) {
                        // Index 4 (pitch) is skipped; the yaw is turned by 90 degrees and pitch
                        // forced to 0 to match how the renderer rebuilds the same ring.
                        String[] parts = l.split(",");

                        //get the location of the looped string.
                        Location loc = new Location(Bukkit.getWorld(parts[0]),
                                Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]),
                                Float.parseFloat(parts[5]) + 90f,
                                0f);

                        //check to see if they are close enough to be removed.
                        if (p.getWorld().equals(loc.getWorld()) && loc.distance(p.getLocation()) < 15) {
                            // Every ring within 15 blocks in the player's world is removed, so one
                            // command can delete several rings.
                            toRemove.add(l);
                        }
                    }
                    //if any rings were added to the to remove list.
                    if (!toRemove.isEmpty()) {
                        // The list is fetched again so the removals apply to a fresh copy rather
                        // than the one being iterated above.
                        List<String> locs = main.getConfig().getStringList("Rings");
                        int count = 0;

                        //foreach string in the toremove list remove it from locs.
                        for (String s : toRemove) {
                            // Counts the entries in the remove list; a string saved twice appears
                            // twice there and is counted twice.
                            count++;
                            // Removes one matching entry per call, so a duplicate entry is only
                            // removed once per match counted.
                            locs.remove(s);
                        }

                        //set it to the config.
                        main.getConfig().set("Rings", locs);

                        //save the config.
                        main.saveConfig();

                        //send the message to the player.
                        send(p, count + " rings removed", "");
                    } else {
                        //If the list was empty they didn't remove any rings.
                        send(p, "No rings removed", ".");
                    }

                }

                //if they want to create a ring
                if (args[0].equalsIgnoreCase("create")) {

                    //get their location.
                    Location loc = p.getLocation();

                    //turn it into a string for the config.
                    String s = loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + "," + loc.getPitch() + "," + loc.getYaw();

                    //if there are already rings saved.
                    if (main.getConfig().get("Rings") != null) {

                        //get the string list from config add your new string and save the new list to the config.
                        List<String> locs = main.getConfig().getStringList("Rings");
                        // The new ring is appended even if an identical entry already exists, so
                        // the same spot can be saved twice.
                        locs.add(s);
                        main.getConfig().set("Rings", locs);
                        main.saveConfig();
                    } else {
                        //if it's the first ring
                        ArrayList<String> locs = new ArrayList<>();
                        locs.add(s);
                        main.getConfig().set("Rings", locs);
                        main.saveConfig();
                    }

                    //send a message to the player.
                    send(p, "Succesfully created a new ring", ".");
                }
            }
        }

        // Always returns true, so the server never prints the command's usage text, even for
        // senders who are not ops or not players.
        return true;
    }

    //formatting the text into a provided style.
    public void send(Player p, String message, String end){
        // The end text is appended directly after the message, so "" leaves it without a trailing
        // period.
        p.sendMessage(ChatColor.DARK_AQUA + ""+ ChatColor.BOLD + "["+ChatColor.GRAY + "ElytraRings" + ChatColor.DARK_AQUA + ""+ ChatColor.BOLD+"]: " + ChatColor.RESET + message + end);
    }
}
