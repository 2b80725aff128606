// Stand-in for Minecraft 1.20.1 ParticleManager: makes particles through the registered factories and ticks them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private final class_310 client;
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();

    public class_702(class_310 client) {
        this.client = client;
    }

    public <T extends class_2394> void method_3043(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_707<class_2394> factory = (class_707<class_2394>) factories.get(parameters.method_10295());
        if (factory == null) return null;
        class_703 particle = factory.method_3090(parameters, client.field_1687, x, y, z, velocityX, velocityY, velocityZ);
        // Unlike the game, which queues new particles until the next tick and caps their number,
        // this adds them at once with no cap.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void method_3057() {
        for (class_703 particle : List.copyOf(particles)) {
            particle.method_3070();
            if (!particle.method_3086()) particles.remove(particle);
        }
    }
}
