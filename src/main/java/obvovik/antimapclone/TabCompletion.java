/*
 * Suggests /anticlone subcommands for the first argument: add, remove, help and reload, each only
 * if the sender has its permission.
 */
package obvovik.antimapclone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabCompletion implements TabCompleter {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> Arguments = new ArrayList<>();
        if(args.length == 1) {
            if (sender.hasPermission("anticlone.add")) {
                Arguments.add("add");
            }
            if (sender.hasPermission("anticlone.remove")) {
                Arguments.add("remove");
            }
            if (sender.hasPermission("anticlone.help")) {
                Arguments.add("help");
            }
            if (sender.hasPermission("anticlone.reload")) {
                Arguments.add("reload");
            }
        }
        // Sorting gives add, help, reload, remove; for any later argument the list is empty, so
        // nothing is suggested.
        Collections.sort(Arguments);
        return Arguments;
    }
}
