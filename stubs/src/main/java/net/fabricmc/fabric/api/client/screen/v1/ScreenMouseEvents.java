// Stand-in for Fabric API's ScreenMouseEvents: the per-screen click and release events the mod listens to.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) {
        return ScreenEvents.of(screen, AllowMouseClick.class, listeners -> (s, mouseX, mouseY, button) -> {
            for (AllowMouseClick listener : listeners) {
                if (!listener.allowMouseClick(s, mouseX, mouseY, button)) return false;
            }
            return true;
        });
    }

    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
        return ScreenEvents.of(screen, AfterMouseClick.class, listeners -> (s, mouseX, mouseY, button) -> {
            for (AfterMouseClick listener : listeners) listener.afterMouseClick(s, mouseX, mouseY, button);
        });
    }

    public static Event<BeforeMouseRelease> beforeMouseRelease(class_437 screen) {
        return ScreenEvents.of(screen, BeforeMouseRelease.class, listeners -> (s, mouseX, mouseY, button) -> {
            for (BeforeMouseRelease listener : listeners) listener.beforeMouseRelease(s, mouseX, mouseY, button);
        });
    }

    @FunctionalInterface
    public interface AllowMouseClick {
        boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface AfterMouseClick {
        void afterMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface BeforeMouseRelease {
        void beforeMouseRelease(class_437 screen, double mouseX, double mouseY, int button);
    }
}
