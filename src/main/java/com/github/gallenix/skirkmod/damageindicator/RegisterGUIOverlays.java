/*
 * Draws the damage indicator overlay through the client-only chat overlay customization event, so
 * drawing piggybacks on chat rendering.
 */
package com.github.gallenix.skirkmod.damageindicator;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;

@EventBusSubscriber(modid = "skirk", value = Dist.CLIENT)
public class RegisterGUIOverlays {
    @SubscribeEvent
    public static void registerGuiOverlays(CustomizeGuiOverlayEvent.Chat event) {
        // Hands over the graphics context and window that the event carries for this frame.
        IndicatorOverlay.drawIndicatorOverlay( event.getGuiGraphics(),event.getWindow());
    }


}
