// Stand-in for Fabric API's WorldRenderEvents (after the translucent world stage).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Only this render stage exists here, unlike Fabric's many.
 */
public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class, listeners -> context -> {
        for (AfterTranslucent listener : listeners) listener.afterTranslucent(context);
    });

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }
}
