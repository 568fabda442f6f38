// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        // Accepts any characters, unlike Bukkit, which throws IllegalArgumentException for a
        // namespace or key outside its allowed set.
        this.key = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey && key.equals(((NamespacedKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
