/*
 * Handles the /anticlone command. With no argument it prints the version and a hint. Otherwise the
 * first argument picks help, add, remove or reload, and each is gated by its own anticlone.*
 * permission. Add and remove work on the filled map in the player's main hand: they set or clear
 * an integer flag under the plugin's namespaced key in the item's persistent data, and add or
 * strip a configured lore line; the listener reads that same flag to block copying. Every reply
 * text, and whether it is sent at all, comes from config.yml through the Methods helpers.
 */
package obvovik.antimapclone;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AntiCloneCmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] argument) {
        // label is the alias the sender typed, so only the name anticlone, in any case, enters
        // this block; any other alias registered for this command goes straight to the final
        // return.
        if(label.equalsIgnoreCase("anticlone")) {
            if (argument.length == 0) {
                s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + "&7 Current version: " + Methods.GetVersion()));
                s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + "&7 Type /anticlone help - for more info"));
                return true;
            }

            // The subcommand branches are separate if statements rather than else-ifs, but they
            // never overlap because each compares argument[0] to a different word; an unknown word
            // matches none of them and gets no reply.
            if (argument[0].equalsIgnoreCase("help")) {
                if(s.hasPermission("anticlone.help")) {
                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.HeaderCmd")));
                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Help.Help1")));
                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Help.Help2")));
                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Help.Help3")));
                    return true;
                }else {
                    if(Methods.ConfigBoolean("PermissionDeny.SendMessage")) {
                        s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("PermissionDeny.Message")));
                    }
                }
            }

            if(argument[0].equalsIgnoreCase("add")) {
                if (s.hasPermission("anticlone.add")) {

                    // Only a player holds an item, so a console sender that passes the permission
                    // check gets no reply on this path.
                    if (s instanceof Player) {
                        Player p = (Player) s;
                        if (p.getInventory().getItemInMainHand().getType().equals(Material.FILLED_MAP)) {

                            ItemMeta metadata = p.getInventory().getItemInMainHand().getItemMeta();

                            // A map that already carries the key is left untouched, so running add
                            // twice neither resets the flag nor adds a second lore line; the value
                            // 1 is never read anywhere here, only whether the key is present.
                            if (!metadata.getPersistentDataContainer().has(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER)) {

                                metadata.getPersistentDataContainer().set(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER, 1);

                                List<String> lore;

                                // hasLore is checked first so that a map without lore starts from
                                // an empty list.
                                if (metadata.hasLore()) {
                                    lore = metadata.getLore();
                                } else {
                                    lore = new ArrayList<>();
                                }

                                if (Methods.ConfigBoolean("Uncloneable.EnableLore")) {
                                    lore.add(Methods.TranslateColour(Methods.ConfigString("Uncloneable.Lore")));
                                }

                                // The edited meta only takes effect once it is written back with
                                // setItemMeta; the lore is set even when the lore option is off,
                                // which then just rewrites the existing lines.
                                metadata.setLore(lore);
                                p.getInventory().getItemInMainHand().setItemMeta(metadata);

                                if (Methods.ConfigBoolean("Uncloneable.MessageEnabled")) {
                                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.MessageUncloneable")));
                                }

                            } else {
                                if (Methods.ConfigBoolean("Uncloneable.ErrorMessageEnabled")) {
                                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.ErrorMessageUncloneable")));
                                }
                            }
                        } else {
                            if (Methods.ConfigBoolean("Uncloneable.InvalidMessageEnabled")) {
                                s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.InvalidMessage")));
                            }
                        }
                    }
                } else {
                    if (Methods.ConfigBoolean("PermissionDeny.SendMessage")) {
                        s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("PermissionDeny.Message")));

                    }
                }
            }

            if(argument[0].equalsIgnoreCase("remove")) {
                if(s.hasPermission("anticlone.remove")) {

                    if (s instanceof Player) {
                        Player p = (Player) s;
                        if (p.getInventory().getItemInMainHand().getType().equals(Material.FILLED_MAP)) {

                            ItemMeta metadata = p.getInventory().getItemInMainHand().getItemMeta();

                            // Remove mirrors add: it acts only on a map that has the flag, and
                            // otherwise shows the configured cloneable error message.
                            if (metadata.getPersistentDataContainer().has(AntiMapClone.getNamespaceKey(), PersistentDataType.INTEGER)) {

                                metadata.getPersistentDataContainer().remove(AntiMapClone.getNamespaceKey());

                                List<String> lore;

                                if (metadata.hasLore()) {
                                    lore = metadata.getLore();
                                } else {
                                    lore = new ArrayList<>();
                                }

                                // Lore lines equal to the colour-translated Uncloneable.Lore text
                                // are removed, so the match depends on that config value being
                                // unchanged since the map was flagged; if the text was edited in
                                // between, the old line stays on the item.
                                for(int i = 0; i < lore.size(); i++){

                                    if(Methods.TranslateColour(Methods.ConfigString("Uncloneable.Lore")).equals(lore.get(i))){
                                        lore.remove(i);
                                    }
                                }

                                if(metadata.getLore() != null) {
                                    metadata.getLore().clear();
                                }

                                // The filtered list replaces the item's lore, and the meta is
                                // written back to the held map.
                                metadata.setLore(lore);
                                p.getInventory().getItemInMainHand().setItemMeta(metadata);

                                if(Methods.ConfigBoolean("Uncloneable.MessageEnabled")) {
                                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.MessageCloneable")));
                                }

                            }else{
                                if(Methods.ConfigBoolean("Uncloneable.ErrorMessageEnabled")) {
                                    s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.ErrorMessageCloneable")));
                                }
                            }
                        } else {
                            if (Methods.ConfigBoolean("Uncloneable.InvalidMessageEnabled")) {
                                s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Uncloneable.InvalidMessage")));
                            }
                        }
                    }
                }else{
                    if(Methods.ConfigBoolean("PermissionDeny.SendMessage")) {
                        s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("PermissionDeny.Message")));
                    }
                }
            }

            if(argument[0].equalsIgnoreCase("reload")){
                if(s.hasPermission("anticlone.reload")) {

                    // reloadConfig rereads config.yml from disk, so the Methods lookups that
                    // follow, including the reply below, already see the new values;
                    // saveDefaultConfig then writes the bundled default file only if none exists
                    // on disk.
                    AntiMapClone.getInstance().reloadConfig();
                    AntiMapClone.getInstance().saveDefaultConfig();

                    if(Methods.ConfigBoolean("Plugin.SendMessage")) {
                        s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("Plugin.Message")));
                    }
                    return true;
                }else {
                    if(Methods.ConfigBoolean("PermissionDeny.SendMessage")) {
                        s.sendMessage(Methods.TranslateColour(Methods.ConfigString("Messages.Prefix") + " " + Methods.ConfigString("PermissionDeny.Message")));
                    }
                }
            }
        }
        // Reached for every unmatched label, unknown subcommand and failed check; returning true
        // keeps the server from showing the usage message.
        return true;
    }
}
