// Stand-in for Minecraft 1.20.1 Registries.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
    /**
     * Starts empty, without vanilla's particle types, and is never frozen, so registration can
     * happen at any time.
     */
    private static final Map<class_2960, class_2396<?>> PARTICLE_TYPES = new LinkedHashMap<>();
    public static final class_2378<class_2396<?>> field_41180 = () -> PARTICLE_TYPES;
}
