// Stand-in for Minecraft 1.20.1 Screen: children take the mouse, drawables are drawn; Fabric API's screen hooks are kept here.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> field_22786 = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;
    private class_2561 tooltip;
    /** Stand-in for the per-screen events that Fabric API attaches to each screen; dropped on each init. */
    public final Map<Class<?>, Event<?>> fabricEvents = new HashMap<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        fabricEvents.clear();
        method_37067();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        method_37067();
        method_25426();
    }

    protected void method_37067() {
        field_22786.clear();
        field_33816.clear();
        focused = null;
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        field_33816.add(child);
        field_22786.add(child);
        return child;
    }

    protected <T extends class_364> T method_25429(T child) {
        field_22786.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() {
        return field_22786;
    }

    /** Stand-in for Fabric API's button list: the drawn widgets; adding one adds it to the screen. */
    public List<class_339> fabricButtons() {
        return new AbstractList<>() {
            private List<class_339> widgets() {
                return field_33816.stream().filter(class_339.class::isInstance).map(class_339.class::cast).toList();
            }

            @Override
            public class_339 get(int index) {
                return widgets().get(index);
            }

            @Override
            public int size() {
                return widgets().size();
            }

            @Override
            public void add(int index, class_339 widget) {
                method_37063(widget);
            }
        };
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : List.copyOf(field_33816)) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    /** Renders the screen, then the tooltip that a widget under the mouse set while it was drawn. */
    public void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
        method_25394(context, mouseX, mouseY, delta);
        if (tooltip != null) context.method_51438(field_22793, tooltip, mouseX, mouseY);
        tooltip = null;
    }

    public void method_47415(class_2561 tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Unlike the game, which draws a gradient over a loaded world or a dirt texture without one,
     * this always fills with one translucent colour.
     */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(field_22786)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
