/*
 * Creates one simple particle type when the class loads and binds it to the id skirk:damage in
 * class_7923.field_41180 once register is called.
 */
package com.github.gallenix.skirkmod.immersivedamageindicators.foundation;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ParticleRegistry {
    public static final class_2400 DAMAGE_PARTICLE = FabricParticleTypes.simple(true);

    public static void register() {
        // The particle can only be looked up by that id after this call has run.
        class_2378.method_10230(
                class_7923.field_41180,
                new class_2960("skirk", "damage"),
                DAMAGE_PARTICLE
        );
    }
}
