/*
 * Shows a toast with the startup time after class_310.method_51736 finishes for the first time.
 * JVM uptime in seconds, formatted to two decimals, fills the translatable stf.time text, and
 * stf.kill is the second line. The skirk$startup flag limits this to one toast per client
 * instance.
 */
package com.github.gallenix.skirkmod.mixin;

import com.github.gallenix.skirkmod.gui.modify.ClickableToast;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class StartTimeMixin {

    @Unique
    public boolean skirk$startup = true;

    @Inject(method = "method_51736", at = @At("TAIL"))
    public void finished(CallbackInfo info) {
        // Later runs of the injected method return here, so the toast shows only once.
        if (!skirk$startup) return;
        RuntimeMXBean rb = ManagementFactory.getRuntimeMXBean();
        // JVM uptime is used as the startup duration
        long timeMillis = rb.getUptime();
        // Example: 12340 ms becomes 12.34, which is shown as "12.34".
        float time = (float) (timeMillis / 1000.0);
        class_2561 value = class_2561.method_43469("stf.time", String.format("%.2f", time));
        // A single shared ClickableToast is reused; setMessage fills it before it is handed to
        // method_1999.
        class_310.method_1551().method_1566().method_1999(ClickableToast.getInstance().setMessage(value, class_2561.method_43471("stf.kill")));
        skirk$startup = false;
    }
}
