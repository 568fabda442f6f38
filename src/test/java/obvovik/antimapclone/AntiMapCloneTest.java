/*
 * Drives the AntiMapClone plug-in through the stub Server: before each test a fresh instance is
 * enabled into that test's temporary plugins folder, and the test then sends commands or fires
 * inventory events and checks replies and items. Replies arrive only through sendMessage overrides
 * that append to told, which say and fire clear first. Map checks read the very ItemStack put in
 * the hand or table, since the stub inventories keep the objects they are given. The update-check
 * test enables more instances against a local UpdateService and watches the plug-in's log.
 */
package obvovik.antimapclone;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.UpdateService;

class AntiMapCloneTest {
    private static final String PREFIX = "§8[§bAntiClone§8] ";
    /**
     * Expected while the player is not op, since the stub Player passes permission checks only
     * when op.
     */
    private static final String DENY = PREFIX + "§cYou do not have permission to do that.";
    @TempDir
    File plugins;
    private final Server server = new Server();
    private final List<String> told = new ArrayList<>();
    private final Player player = new Player("Alex") {
        @Override
        public void sendMessage(String message) {
            told.add(message);
        }
    };

    @BeforeEach
    void enable() throws Exception {
        // Points the update URL at a port found free a moment ago, on which no service is started.
        System.setProperty("anticlone.updateUrl", "http://127.0.0.1:" + freePort() + "/");
        // Enables the main class named in the class path's plugin.yml with data folder
        // plugins/<name>, here AntiMapClone.
        server.load(getClass().getClassLoader(), plugins);
    }

    @Test
    void enableWritesConfigAndRegistersCommand() {
        assertTrue(new File(plugins, "AntiMapClone/config.yml").isFile());
        // True needs the command declared in plugin.yml and its executor returning true even for
        // this non-op player.
        assertTrue(server.dispatchCommand(player, "anticlone"));
    }

    @Test
    void commandAloneGivesVersion() {
        assertEquals("§8[§bAntiClone§8]§7 Current version: 1.0\n§8[§bAntiClone§8]§7 Type /anticlone help - for more info", say(player, "anticlone"));
    }

    @Test
    void helpNeedsPermission() {
        assertEquals(DENY, say(player, "anticlone help"));
        player.setOp(true);
        // A header line, then exactly three lines of /anticlone, one word, a dash and a
        // description.
        assertTrue(say(player, "anticlone help").matches("§8----- §bAntiMapClone §8-----(\n§b/anticlone \\w+ §7- .+){3}"));
    }

    @Test
    void addMarksHeldFilledMapOnce() {
        assertEquals(DENY, say(player, "anticlone add"));
        ItemStack map = markedMap();
        assertEquals(List.of(PREFIX + "§aThis map is now uncloneable."), told);
        // map is the object in the hand, so the mark set on the held item shows through it.
        assertTrue(marked(map));
        assertEquals(List.of("§cUncloneable"), map.getItemMeta().getLore());
        assertEquals(PREFIX + "§cThis map is already uncloneable.", say(player, "anticlone add"));
        player.getInventory().setItemInMainHand(new ItemStack(Material.MAP));
        assertEquals(PREFIX + "§cHold a filled map in your main hand.", say(player, "anticlone add"));
        // The console holds every permission but no hand; the empty text means it is sent nothing.
        assertEquals("", say(new CommandSender() {
            @Override
            public void sendMessage(String message) {
                told.add(message);
            }
        }, "anticlone add"));
    }

    @Test
    void removeUnmarksAndKeepsOtherLore() {
        ItemStack map = markedMap("Signed");
        // Signed was set before add appended the Uncloneable line, and remove must take out just
        // that line.
        assertEquals(PREFIX + "§aThis map is cloneable again.", say(player, "anticlone remove"));
        assertFalse(marked(map));
        assertEquals(List.of("Signed"), map.getItemMeta().getLore());
        assertEquals(PREFIX + "§cThis map is already cloneable.", say(player, "anticlone remove"));
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        assertEquals(DENY, say(player, "anticlone reload"));
        File config = new File(plugins, "AntiMapClone/config.yml");
        // Only Plugin.Message is written; other keys fall back to the jar's config.yml in the stub
        // FileConfiguration.
        Files.writeString(config.toPath(), "Plugin:\n  Message: Edited\n");
        player.setOp(true);
        // The reload reply is the freshly read Plugin.Message behind the prefix.
        assertEquals(PREFIX + "Edited", say(player, "anticlone reload"));
        assertTrue(config.delete());
        // Reloading with the file gone must write the default config.yml again.
        say(player, "anticlone reload");
        assertTrue(config.isFile());
    }

    @Test
    void tabCompletesPermittedSubcommandsSorted() {
        // The trailing space makes the arguments one empty word; a non-op is offered nothing.
        assertEquals(List.of(), server.tabComplete(player, "anticlone "));
        player.setOp(true);
        assertEquals(List.of("add", "help", "reload", "remove"), server.tabComplete(player, "anticlone "));
    }

    @Test
    void craftingCopyOfMarkedMapIsCleared() throws Exception {
        ItemStack map = markedMap();
        ItemStack paper = new ItemStack(Material.PAPER);
        ItemStack empty = new ItemStack(Material.MAP);
        // The marked map and an empty map in slots 1 and 2 form the copy grid, whose result must
        // be emptied.
        assertNull(craft(map, map, empty));
        assertEquals(List.of(PREFIX + "§cThis map can not be cloned."), told);
        // The marked map at slot 5, the centre of eight paper, is the extension grid, whose result
        // must stay.
        assertNotNull(craft(map, paper, paper, paper, paper, map, paper, paper, paper, paper));
        ItemStack plain = new ItemStack(Material.FILLED_MAP);
        assertNotNull(craft(plain, plain, empty));
    }

    @Test
    void cartographyCopyOfMarkedMapIsCleared() throws Exception {
        ItemStack map = markedMap();
        // An empty map as second item asks for a copy; a glass pane or paper below must keep the
        // result.
        assertNull(cartography(map, Material.MAP));
        assertEquals(List.of(PREFIX + "§cThis map can not be cloned."), told);
        assertNotNull(cartography(map, Material.GLASS_PANE));
        assertNotNull(cartography(map, Material.PAPER));
    }

    @Test
    void updateCheckLogsWhatTheServiceAnswers() throws Exception {
        assertTrue(logsOnEnable("2.0", "§6A newer version is available!"));
        assertTrue(logsOnEnable("1.0", "§6No new updates found"));
        assertTrue(logsOnEnable(null, "§6Unable to check for updates: "));
    }

    private String say(CommandSender sender, String line) {
        told.clear();
        server.dispatchCommand(sender, line);
        return String.join("\n", told);
    }

    /**
     * Empty lore leaves the meta with none, as the stub setLore stores null for an empty list.
     */
    private ItemStack markedMap(String... lore) {
        ItemStack map = new ItemStack(Material.FILLED_MAP);
        ItemMeta meta = map.getItemMeta();
        meta.setLore(List.of(lore));
        map.setItemMeta(meta);
        // Making the player op here lasts for the rest of the calling test.
        player.setOp(true);
        player.getInventory().setItemInMainHand(map);
        say(player, "anticlone add");
        return map;
    }

    private static boolean marked(ItemStack item) {
        return item.getItemMeta().getPersistentDataContainer().has(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER);
    }

    private ItemStack craft(ItemStack map, ItemStack... grid) throws Exception {
        CraftingInventory table = new CraftingInventory();
        for (int i = 0; i < grid.length; i++) {
            // Slot 0 of the stub CraftingInventory is the result, so grid item i goes to slot i +
            // 1.
            table.setItem(i + 1, grid[i]);
        }
        table.setResult(map.clone());
        return fire(new PrepareItemCraftEvent(new InventoryView(player, table)), 0);
    }

    private ItemStack cartography(ItemStack map, Material second) throws Exception {
        Inventory table = new CartographyInventory();
        table.setItem(0, map);
        table.setItem(1, new ItemStack(second));
        table.setItem(2, map.clone());
        return fire(new InventoryClickEvent(new InventoryView(player, table), table), 2);
    }

    private ItemStack fire(InventoryEvent event, int result) throws Exception {
        told.clear();
        server.getPluginManager().callEvent(event);
        return event.getInventory().getItem(result);
    }

    // Enables the plug-in against an update service answering version (none when null).
    private boolean logsOnEnable(String version, String expected) throws Exception {
        int port = freePort();
        if (version != null) {
            UpdateService.main(new String[] {String.valueOf(port), version});
        }
        System.setProperty("anticlone.updateUrl", "http://127.0.0.1:" + port + "/");
        CountDownLatch logged = new CountDownLatch(1);
        // Returning true keeps records logged; each call replaces the previous filter.
        Logger.getLogger("AntiMapClone").setFilter(record -> {
            if (record.getMessage().startsWith(expected)) {
                logged.countDown();
            }
            return true;
        });
        new Server().load(getClass().getClassLoader(), plugins);
        // The line may come after load returns, so this waits up to ten seconds.
        return logged.await(10, TimeUnit.SECONDS);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick a free port, released again when the socket closes.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
