package er.craterhater.main;

import er.craterhater.commandhandler.CommandHandler;
import er.craterhater.renderer.Renderer;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    @Override
    public void onEnable() {

        //creates the default config if it doesn't exist yet.
        saveDefaultConfig();

        //assign command handler and register the command.
        // Relies on "ring" being declared in the plugin description; otherwise no command is found
        // for this executor.
        getCommand("ring").setExecutor(new CommandHandler(this));

        //start rendering the rings.
        new Renderer(this);
    }
}
