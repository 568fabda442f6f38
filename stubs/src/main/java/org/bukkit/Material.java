// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    AIR, FILLED_MAP, MAP, PAPER, GLASS_PANE
}
