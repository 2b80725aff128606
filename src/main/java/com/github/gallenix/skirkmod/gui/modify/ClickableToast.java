package com.github.gallenix.skirkmod.gui.modify;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

/**
 * The startup-time toast. There is one instance: setMessage shows it again, hide() makes the toast
 * manager drop it on its next draw.
 */
public class ClickableToast implements class_368 {
    private static final ClickableToast INSTANCE = new ClickableToast();

    private class_2561 title;
    private class_2561 description;
    private boolean hidden;

    public static ClickableToast getInstance() {
        return INSTANCE;
    }

    public ClickableToast setMessage(class_2561 title, class_2561 description) {
        this.title = title;
        this.description = description;
        this.hidden = false;
        return this;
    }

    public void hide() {
        this.hidden = true;
    }

    /** As wide as the longer line with an 18 px margin on each side, never narrower than the default. */
    @Override
    public int method_29049() {
        class_327 font = class_310.method_1551().field_1772;
        return Math.max(class_368.super.method_29049(), 18 + Math.max(font.method_27525(title), font.method_27525(description)) + 18);
    }

    @Override
    public class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        if (hidden) return class_369.field_2209;
        class_327 font = manager.method_1995().field_1772;
        context.method_25294(0, 0, method_29049(), method_29050(), 0xFF202020);
        context.method_51439(font, title, 18, 7, 0xFFFFFF00, false);
        context.method_51439(font, description, 18, 18, 0xFFFFFFFF, false);
        return class_369.field_2210;
    }
}
