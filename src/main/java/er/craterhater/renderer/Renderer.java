package er.craterhater.renderer;

import er.craterhater.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class Renderer {

    Main main;
    public Renderer(Main main){
        this.main = main;

        //schedule a repeating task so it will run every tick and display the particles and apply the velocity.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
            @Override
            public void run() {
                tick();
            }
        }, 0L,1L);

    }
    /**
     * Re-reads and re-parses every ring from the config each tick, so config edits take effect on
     * the next tick.
     */
    public void tick(){

        //if there is a ring saved.
        if(main.getConfig().get("Rings") != null){

            //get the strings from the config of each ring.
            for (String l : main.getConfig().getStringList("Rings")) {

                //split the string.
                String[] parts = l.split(",");

                //create a new location from it, turning the saved yaw by 90 degrees.
                Location loc = new Location(Bukkit.getWorld(parts[0]),
                        Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2]),
                        Integer.parseInt(parts[3]),
                        Float.parseFloat(parts[5]) + 90f,
                        0f);

                //skip a ring whose world is not loaded.
                if(loc.getWorld() == null) continue;

                //how many particles are in one ring.
                int particles = 50;

                //the radius of the ring.
                float radius = 5.7f;

                //look around the ring to see if there are any players that are gliding.
                for(Entity e: loc.getWorld().getNearbyEntities(loc, radius, radius, radius)){

                    //check to see if the entity is a player.
                    if(e instanceof Player){
                        Player p = (Player)e;

                        //check if the player is gliding.
                        if(p.isGliding()){

                            //apply velocity.
                            p.setVelocity(p.getLocation().getDirection().multiply(main.getConfig().getDouble("BoostMultiplier")));
                        }
                    }
                }

                //loop around the radius and provide particles.
                for (int i = 0; i<particles; i++) {

                    //angle of this particle around the circle.
                    double angle = 2 * Math.PI * i / particles;

                    //create a new vector and make the offset point.
                    Vector v = loc.getDirection().clone().multiply(Math.cos(angle) * radius);

                    //same but it's to adjust the y position.
                    v.setY(Math.sin(angle) * radius);

                    //add the offset to the location.
                    loc.add(v);

                    //loop through the players and send each one the display particle packet.
                    for(Player q: Bukkit.getOnlinePlayers()){

                        //send them the particle packet.
                        q.spigot().playEffect(loc, Effect.valueOf(main.getConfig().getString("Particle")), 1, 0, .2f, .2f, .2f, 0f, 20, 1000);
                    }

                    //subtract the offset.
                    loc.subtract(v);


                }
            }
        }
    }
}
