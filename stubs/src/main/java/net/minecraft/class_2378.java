// Stand-in for Minecraft 1.20.1 Registry: entries by id, in registration order.
package net.minecraft;

import java.util.Map;

public interface class_2378<T> {
    /** Stand-in only: the registered entries. */
    Map<class_2960, T> entries();

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries().putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration " + id);
        return entry;
    }
}
