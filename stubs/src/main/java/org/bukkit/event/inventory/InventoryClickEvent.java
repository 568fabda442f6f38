// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {
    private final Inventory clicked;

    public InventoryClickEvent(InventoryView view, Inventory clicked) {
        super(view);
        this.clicked = clicked;
    }

    /**
     * Returns the inventory passed to the constructor, whereas Bukkit's event works it out from
     * the clicked raw slot through the view.
     */
    public Inventory getClickedInventory() {
        return clicked;
    }
}
