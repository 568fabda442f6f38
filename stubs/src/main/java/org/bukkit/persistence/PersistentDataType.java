// Stand-in for the Bukkit server API.
package org.bukkit.persistence;

public final class PersistentDataType<T> {
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);

    final Class<T> type;

    private PersistentDataType(Class<T> type) {
        this.type = type;
    }
}
