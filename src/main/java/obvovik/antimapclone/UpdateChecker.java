/*
 * Fetches the latest published version string on a Bukkit async task and hands it to the caller's
 * consumer; the anticlone.updateUrl system property can replace the built-in address.
 */
package obvovik.antimapclone;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker{
    private final JavaPlugin plugin;

    public UpdateChecker(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (InputStream inputStream = new URL(System.getProperty("anticlone.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=97851")).openStream(); Scanner scanner = new Scanner(inputStream)) {
                // Only the first whitespace-separated token is passed on; an empty response or an
                // IOException means the consumer never runs.
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException exception) {
                this.plugin.getLogger().info(Methods.TranslateColour("&6Unable to check for updates: " + exception.getMessage()));
            }
        });
    }
}
