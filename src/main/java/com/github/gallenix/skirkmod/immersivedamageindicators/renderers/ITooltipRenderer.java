/*
 * Contract for drawing an ImmersiveMessage onto a class_332, given the partial tick of the current
 * frame.
 */
package com.github.gallenix.skirkmod.immersivedamageindicators.renderers;

import com.github.gallenix.skirkmod.immersivedamageindicators.api.ImmersiveMessage;

import net.minecraft.class_332;

public interface ITooltipRenderer {

    void render(ImmersiveMessage immersiveMessage, class_332 graphics, float partialTick);

}
