/*
 * Blocks copying of maps that carry the plugin's flag key in their persistent data. In a crafting
 * grid it clears the previewed result unless the nine slots hold paper around the map. In a
 * cartography table it empties slot 3 on a click unless slot 1 holds paper or a glass pane. Each
 * block can also send the player the configured CloneDeny message.
 */
package obvovik.antimapclone;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CartographyInventory;
import org.bukkit.persistence.PersistentDataType;

public class AntiCloneListener implements Listener {

    @EventHandler
    public void FilledMapOverrideCraft(PrepareItemCraftEvent e){

        if(e.getInventory().getResult() == null) return;

        if(e.getInventory().getResult().getType() != Material.FILLED_MAP) return;

        // Only flagged results are checked; an ordinary filled map crafts normally.
        if(e.getInventory().getResult().getItemMeta().getPersistentDataContainer().has(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER)) {
            // Slots 1 to 9 of the crafting inventory are the grid (slot 0 is the result) and are
            // copied into recipe in order. The loop stops at the first empty slot and leaves the
            // rest null, so a grid with any gap can never equal legal.
            Material[] recipe = new Material[9];
            for(int i = 1; i < 10; i++){
                if(e.getInventory().getItem(i) != null) {
                    recipe[i-1] = e.getInventory().getItem(i).getType();
                } else {
                    break;
                }
            }
            
            Material p = Material.PAPER;
            Material f = Material.FILLED_MAP;
            // The one allowed layout is eight paper with the map in the centre. For example, a
            // flagged map in slot 1 and a blank map in slot 2 give recipe {FILLED_MAP, MAP, null,
            // ...}, which differs from legal, so the result is cleared.
            Material[] legal = {p,p,p,p,f,p,p,p,p};
            if(Arrays.equals(recipe, legal)){
                return;
            }

            //Setting the result cancels the craft / removes the preview item from the crafting table.
            e.getInventory().setResult(null);

            // The message is sent only when the SendMessage key exists and is true, and a Message
            // text is set.
            if(Methods.ConfigString("CloneDeny.SendMessage") != null) {
                if (Methods.ConfigBoolean("CloneDeny.SendMessage") && Methods.ConfigString("CloneDeny.Message") != null) {
                    e.getView().getPlayer().sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("CloneDeny.Message")));
                }
            }
        }
    }

    @EventHandler
    public void FilledMapOverrideCartography(InventoryClickEvent e){
        if(!(e.getClickedInventory() instanceof CartographyInventory)) return;
        if(e.getInventory().getItem(3) == null) return;
        if(e.getInventory().getItem(3).getType() != Material.FILLED_MAP) return;
        // As with crafting, only a flagged map in slot 3 is checked; any item in slot 1 other than
        // glass pane or paper leads to slot 3 being emptied.
        if(e.getInventory().getItem(3).getItemMeta().getPersistentDataContainer().has(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER)){
            if(e.getInventory().getItem(1).getType() == Material.GLASS_PANE) return;
            if(e.getInventory().getItem(1).getType() == Material.PAPER) return;

            e.getInventory().setItem(3, null);

            if(Methods.ConfigString("CloneDeny.SendMessage") != null) {
                if (Methods.ConfigBoolean("CloneDeny.SendMessage") && Methods.ConfigString("CloneDeny.Message") != null) {
                    e.getView().getPlayer().sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("CloneDeny.Message")));
                }
            }
        }
    }
}
