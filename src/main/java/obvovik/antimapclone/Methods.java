/*
 * Static helpers over the running plugin: '&' colour-code translation, config lookups by path, and
 * the plugin.yml version.
 */
package obvovik.antimapclone;

import org.bukkit.ChatColor;

public class Methods {

    public static String TranslateColour(String SIn) {
        return ChatColor.translateAlternateColorCodes('&', SIn);
    }

    public static String ConfigString(String SIn){
        return AntiMapClone.getInstance().getConfig().getString(SIn);
    }

    public static Boolean ConfigBoolean(String SIn){
        // getBoolean returns false for a missing path, so an absent switch turns its message off.
        return AntiMapClone.getInstance().getConfig().getBoolean(SIn);
    }
    public static String GetVersion() {
        return AntiMapClone.getInstance().getDescription().getVersion();
    }

}
