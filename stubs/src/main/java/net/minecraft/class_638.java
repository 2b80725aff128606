// Stand-in for Minecraft 1.20.1 ClientWorld: ticks its entities and hands particles to the client's particle manager.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client) {
        super(true);
        this.client = client;
    }

    public void method_2942(int id, class_1297 entity) {
        entities.put(id, entity);
    }

    public Iterable<class_1297> method_18112() {
        return entities.values();
    }

    public void method_18116() {
        time++;
        entities.values().forEach(class_1297::method_5773);
    }

    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Unlike the game, this skips the renderer's distance and particle-setting checks.
        client.field_1713.method_3056(parameters, x, y, z, velocityX, velocityY, velocityZ);
    }
}
