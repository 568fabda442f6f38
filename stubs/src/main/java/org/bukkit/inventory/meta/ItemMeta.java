// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private List<String> lore;
    private PersistentDataContainer data = new PersistentDataContainer();

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    /**
     * Bukkit's ItemMeta has no copy method; it offers clone instead.
     */
    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.lore = lore;
        copy.data = data.copy();
        return copy;
    }

    @Override
    public String toString() {
        return "lore=" + lore + " data=" + data;
    }
}
