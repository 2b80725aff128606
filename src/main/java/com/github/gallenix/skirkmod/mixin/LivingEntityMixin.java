/*
 * Injects at the head of class_1309.method_48922, so each call on a living entity first fires
 * CoolEntityEvents.EntityHurtEvent with the entity and the damage source. The method body then
 * runs unchanged.
 */
package com.github.gallenix.skirkmod.mixin;

import com.github.gallenix.skirkmod.event.CoolEntityEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires CoolEntityEvents.EntityHurtEvent from the client-side damage hook of living entities.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    @Inject(method = "method_48922", at = @At("HEAD"))
    private void skirk$onDamaged(class_1282 damageSource, CallbackInfo info) {
        // The cast through Object lets the mixin treat itself as the target class.
        CoolEntityEvents.EntityHurtEvent.EVENT.invoker().hurt((class_1309) (Object) this, damageSource);
    }
}
