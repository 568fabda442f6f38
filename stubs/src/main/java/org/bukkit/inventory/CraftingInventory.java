// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

// Slot 0 holds the result, slots 1 to 9 the grid.
public class CraftingInventory extends Inventory {
    public CraftingInventory() {
        super(10);
    }

    public ItemStack getResult() {
        return getItem(0);
    }

    public void setResult(ItemStack result) {
        setItem(0, result);
    }
}
