/*
 * Client initializer that runs the setup hooks of the overlay, the client events and the damage
 * particle in turn, then loads the persisted settings.
 */
package com.github.gallenix.skirkmod;

import com.github.gallenix.skirkmod.damageindicator.IndicatorOverlay;
import com.github.gallenix.skirkmod.event.ClientEvent;
import com.github.gallenix.skirkmod.immersivedamageindicators.foundation.ParticleRegistry;
import com.github.gallenix.skirkmod.immersivedamageindicators.particle.DamageParticle;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

import org.slf4j.Logger;

@Environment(EnvType.CLIENT)
public class SkirkModClient implements ClientModInitializer {
    public static final String MOD_ID = "skirk";
    /**
     * Shared logger; SkirkConfig reports its read, migration and write failures through it.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * entity uuid, swing progress
     */
    public static final Map<UUID, Float> LAST_ATTACK_SWING = new HashMap<>();

    @Override
    public void onInitializeClient() {
        IndicatorOverlay.setup();
        ClientEvent.init();
        ParticleRegistry.register();
        ParticleFactoryRegistry.getInstance().register(ParticleRegistry.DAMAGE_PARTICLE, DamageParticle.Factory::new);
        // Runs after the registrations, so those see the field defaults; load reads skirk.json (or
        // converts an old skirk.toml) into the static fields, then writes the file back.
        SkirkConfig.load();
    }
}
