// Stand-in for the server: loads the plug-in jar, then runs console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CartographyInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private static final Server server = new Server();
    private static final Player player = new Player("Steve");

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        JavaPlugin plugin = server.load(loader, new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                run(line.split(" "), line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        plugin.onDisable();
    }

    private static void run(String[] words, String line) throws ReflectiveOperationException {
        if (line.startsWith("/")) {
            if (!server.dispatchCommand(player, line.substring(1))) {
                System.out.println("Unknown command.");
            }
        } else if (line.equals("op") || line.equals("deop")) {
            player.setOp(line.equals("op"));
        } else if (line.startsWith("tab /")) {
            System.out.println(server.tabComplete(player, line.substring(5)));
        } else if (words[0].equals("hold")) {
            player.getInventory().setItemInMainHand(item(words[1]));
        } else if (line.equals("hand")) {
            System.out.println(player.getInventory().getItemInMainHand());
        } else if (words[0].equals("craft")) {
            CraftingInventory table = new CraftingInventory();
            // The map copying and extending recipes both give a copy of the filled map in the grid.
            for (int i = 1; i < 10; i++) {
                table.setItem(i, item(words[i]));
                // Any grid with a filled map gets a copy of the last one as result, whatever else
                // it holds; a real server gives one only for a matching recipe.
                table.setResult(copyIfMap(table.getItem(i), table.getResult()));
            }
            server.getPluginManager().callEvent(new PrepareItemCraftEvent(new InventoryView(player, table)));
            System.out.println("result: " + table.getResult());
        } else if (words[0].equals("cartography")) {
            Inventory table = new CartographyInventory();
            table.setItem(0, item(words[1]));
            table.setItem(1, item(words[2]));
            // Any second item makes a plain copy of slot 0's filled map; a real table zooms for
            // paper, locks for a glass pane and refuses other items.
            table.setItem(2, table.getItem(1) == null ? null : copyIfMap(table.getItem(0), null));
            server.getPluginManager().callEvent(new InventoryClickEvent(new InventoryView(player, table), table));
            System.out.println("result: " + table.getItem(2));
        } else if (!server.dispatchCommand(new CommandSender(), line)) {
            System.out.println("Unknown line: " + line);
        }
    }

    // A copy of item when it is a filled map, else otherwise.
    private static ItemStack copyIfMap(ItemStack item, ItemStack otherwise) {
        return item != null && item.getType() == Material.FILLED_MAP ? item.clone() : otherwise;
    }

    // A material name, - for an empty slot, or hand for a copy of the held item.
    private static ItemStack item(String word) {
        if (word.equals("-")) {
            return null;
        }
        return word.equals("hand") ? player.getInventory().getItemInMainHand().clone() : new ItemStack(Material.valueOf(word.toUpperCase()));
    }
}
