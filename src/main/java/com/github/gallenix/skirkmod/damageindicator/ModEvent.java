/*
 * Runs the damage indicator overlay's setup once client setup fires for mod id skirk; the
 * subscriber is registered only on the client side.
 */
package com.github.gallenix.skirkmod.damageindicator;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "skirk", value = Dist.CLIENT)
public class ModEvent {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        IndicatorOverlay.setup();
    }

}
