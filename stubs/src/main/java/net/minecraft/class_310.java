// Stand-in for Minecraft 1.20.1 MinecraftClient: ticks and frames run when the host asks, with Fabric API's client hooks.
package net.minecraft;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_310 {
    private static class_310 instance;
    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public final class_702 field_1713 = new class_702(this);
    public final class_312 field_1729 = new class_312();
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_239 field_1765;
    private final class_1041 field_1704 = new class_1041();
    private final class_374 field_1702 = new class_374(this);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_3300 resourceManager = new class_3304();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticksSinceFrame;
    private float lastFrameDuration;

    public class_310(File runDirectory) {
        instance = this;
        this.field_1697 = runDirectory;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    public class_374 method_1566() {
        return field_1702;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    /**
     * Fixed 1.0F here; Minecraft returns the fraction of a tick elapsed at the current frame.
     */
    public float method_1488() {
        return 1.0F;
    }

    public float method_1534() {
        return lastFrameDuration;
    }

    /**
     * Always queues the task until the next method_1574, even when called on the client's own
     * thread, where Minecraft runs it at once.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
        System.out.println("screen " + (screen == null ? "none" : screen.method_25440().getString()));
    }

    /** Called once when loading ends; the game logs its load times here. */
    public void method_51736() {
    }

    public void method_1574() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) {
            field_1687.method_18116();
            field_1713.method_3057();
        }
        ticksSinceFrame++;
    }

    public void method_1523(boolean tick) {
        // The frame duration here is the whole count of method_1574 calls since the last frame,
        // e.g. 2 after two ticks; Minecraft measures real time in fractional ticks.
        lastFrameDuration = ticksSinceFrame;
        ticksSinceFrame = 0;
        class_332 context = new class_332(this);
        int mouseX = (int) field_1729.method_1603();
        int mouseY = (int) field_1729.method_1604();
        if (field_1687 != null && field_1724 != null) {
            class_4184 camera = field_1773.method_19418();
            camera.update(field_1724);
            entityRenderDispatcher.field_4686 = camera;
            WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(() -> camera);
            HudRenderCallback.EVENT.invoker().onHudRender(context, method_1488());
        }
        if (field_1755 != null) {
            field_1755.method_47413(context, mouseX, mouseY, method_1488());
            ScreenEvents.afterRender(field_1755).invoker().afterRender(field_1755, context, mouseX, mouseY, method_1488());
        }
        field_1702.method_1996(context);
    }
}
