// Stand-in for the Bukkit server API, which no registry serves.
package org.bukkit;

public enum Material {
    AIR, FILLED_MAP, MAP, PAPER, GLASS_PANE
}
