/*
 * Plugin entry point. On enable it writes the default config if it is missing, stores itself in
 * static fields, and registers the /anticlone executor, the tab completer and the listener. It
 * then starts an asynchronous update check. The static getters let the other classes reach the
 * config and the flag key without holding a reference, so they must not be used before onEnable
 * runs.
 */
package obvovik.antimapclone;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public final class AntiMapClone extends JavaPlugin {

    private static AntiMapClone instance;
    private static AntiMapClone plugin;

    @Override
    public void onEnable() {

        saveDefaultConfig();

        // gets our instances
        instance = this;
        plugin = getInstance();
        // Plugin startup logic

        getCommand("anticlone").setExecutor(new AntiCloneCmd());
        getCommand("anticlone").setTabCompleter(new TabCompletion());

        getServer().getPluginManager().registerEvents(new AntiCloneListener(), this);
        getLogger().info(Methods.TranslateColour("&6Made by pluginauthor & helperdev"));

        // The callback runs on the async task and checks the plugin.yml version against the
        // fetched text for exact string equality, so any difference is reported as a newer
        // version.
        new UpdateChecker(this).getVersion(version -> {

            if (this.getDescription().getVersion().equals(version)) {
                getLogger().info(Methods.TranslateColour("&6No new updates found"));
            } else {
                getLogger().info(Methods.TranslateColour("&6A newer version is available!"));
            }
        });
    }

    @Override
    public void onDisable() {
    }

    public static NamespacedKey getNamespaceKey(){
        // A fresh key is built on each call; keys with the same plugin and name are equal, so the
        // listener finds the flag the command set.
        return new NamespacedKey(plugin, "Uncloneable");
    }

    // returns an instance of our Main class
    public static AntiMapClone getInstance() {
        return instance;
    }
}
