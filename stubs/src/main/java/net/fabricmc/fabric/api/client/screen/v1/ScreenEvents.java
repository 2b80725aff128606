// Stand-in for Fabric API's ScreenEvents: after-init for all screens, after-render per screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.function.Function;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class, listeners -> (client, screen, width, height) -> {
        for (AfterInit listener : listeners) listener.afterInit(client, screen, width, height);
    });

    public static Event<AfterRender> afterRender(class_437 screen) {
        return of(screen, AfterRender.class, listeners -> (s, context, mouseX, mouseY, tickDelta) -> {
            for (AfterRender listener : listeners) listener.afterRender(s, context, mouseX, mouseY, tickDelta);
        });
    }

    /** The screen's own event of this type; the screen drops its events each time it is initialised. */
    @SuppressWarnings("unchecked")
    static <T> Event<T> of(class_437 screen, Class<T> type, Function<T[], T> invokerFactory) {
        return (Event<T>) screen.fabricEvents.computeIfAbsent(type, key -> EventFactory.createArrayBacked(type, invokerFactory));
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
