// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

// Slot 0 holds the map, slot 1 the second item; every index from 2 up is the result slot.
public class CartographyInventory extends Inventory {
    public CartographyInventory() {
        super(3);
    }

    @Override
    public ItemStack getItem(int index) {
        return super.getItem(Math.min(index, 2));
    }

    @Override
    public void setItem(int index, ItemStack item) {
        super.setItem(Math.min(index, 2), item);
    }
}
