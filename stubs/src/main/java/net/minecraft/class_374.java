// Stand-in for Minecraft 1.20.1 ToastManager: draws the toasts down the top right corner, drops those that report HIDE.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private final class_310 field_2238;
    private final List<Entry> toasts = new ArrayList<>();

    public class_374(class_310 client) {
        this.field_2238 = client;
    }

    public void method_1999(class_368 toast) {
        toasts.add(new Entry(toast, System.currentTimeMillis()));
    }

    public class_310 method_1995() {
        return field_2238;
    }

    public void method_1996(class_332 context) {
        int y = 0;
        // Draws every toast at once, stacked by height, with no slide animation or limit on how
        // many show, unlike Minecraft.
        for (Entry entry : List.copyOf(toasts)) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(context.method_51421() - entry.toast.method_29049(), y, 800.0F);
            if (entry.toast.method_1986(context, this, System.currentTimeMillis() - entry.start) == class_368.class_369.field_2209) {
                toasts.remove(entry);
            }
            context.method_51448().method_22909();
            y += entry.toast.method_29050();
        }
    }

    private record Entry(class_368 toast, long start) {
    }
}
