/*
 * Once per client tick, compares health with the previous tick's value for the local player and
 * for living entities within 50 blocks of it on each axis. A drop in the player's own health
 * triggers the directional overlay toward the last damage source's position. A drop in another
 * entity's health adds a damage text entry, or spawns a damage particle when the local player
 * dealt the hit. The map keeps last tick's values by entity id and is pruned to entities in range
 * each tick, so a drop is only seen once an entity has been in range for two ticks.
 */
package com.github.gallenix.skirkmod.damageindicator;

import com.github.gallenix.skirkmod.SkirkConfig;
import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.immersivedamageindicators.foundation.ParticleRegistry;
import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class DamageHandler
{
	/**
	 * -1 means no reading yet, so the first tick never counts as damage; it is only updated while
	 * the directional indicator is enabled.
	 */
	private static float lastHealth = -1;
	public static final HashMap<Integer, Float> lastHealthForOtherEntities = new HashMap<>();

	public static void onClientTick()
	{
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null)
			return;
		class_746 localPlayer = mc.field_1724;

		if (SkirkConfig.enableDirectionalIndicator) {
			float currentHealth = localPlayer.method_6032();
			// For example, 20 last tick and 17 now gives true; healing or no change gives false.
			boolean tookDamage = lastHealth != -1f && currentHealth < lastHealth;
			lastHealth = currentHealth;

			// Without a last damage source that has a position, the overlay is skipped even when
			// health dropped.
			if (localPlayer.method_6081() != null && localPlayer.method_6081().method_5510() != null) {
				class_243 damageSource = localPlayer.method_6081().method_5510();
				if (tookDamage) {
					IndicatorOverlay.triggerOverlay(damageSource);
				}
			}
		}

		if (SkirkConfig.enableDamageText) {
			// Track health for nearby entities
			class_238 aabb = new class_238(localPlayer.method_23317() - 50, localPlayer.method_23318() - 50, localPlayer.method_23321() - 50, localPlayer.method_23317() + 50, localPlayer.method_23318() + 50, localPlayer.method_23321() + 50);
			List<class_1297> nearbyEntities = localPlayer.method_37908().method_8335(localPlayer, aabb);
			// Only ids collected here keep their map entries after the cleanup at the end.
			Set<Integer> inRangeEntityIds = new HashSet<>();

			for (class_1297 entity : nearbyEntities) {
				if (entity instanceof class_1309 livingEntity) {
					inRangeEntityIds.add(livingEntity.method_5628());
					// Check if this entity has been damaged
					if (lastHealthForOtherEntities.containsKey(livingEntity.method_5628()) && livingEntity.method_6032() < lastHealthForOtherEntities.get(livingEntity.method_5628()) &&
							// ignore the local player itself and damage dealt by the local player
							entity.method_5628() != class_310.method_1551().field_1724.method_5628() &&
							livingEntity.method_6081() != null && !(livingEntity.method_6081().method_5529() instanceof class_746)
					) {
						double x = entity.method_23317();
						double y = GlobalHelper.getDamageNumberY(entity);
						double z = entity.method_23321();
						// The drop since last tick, e.g. 20 stored and 14 now gives 6.
						float damage = lastHealthForOtherEntities.get(livingEntity.method_5628()) - livingEntity.method_6032();
						class_1282 source = livingEntity.method_6081();

						DamageTextHandler.damageTexts.add(new DamageTextHandler.DamageText(x, y, z, damage, source));
					} else if (lastHealthForOtherEntities.containsKey(livingEntity.method_5628()) && livingEntity.method_6032() < lastHealthForOtherEntities.get(livingEntity.method_5628()) &&
							livingEntity.method_6081() != null && livingEntity.method_6081().method_5529() instanceof class_746) {
						// The local player's own hit: an animated number, with the swing recorded at the attack.
						Float swing = SkirkModClient.LAST_ATTACK_SWING.remove(livingEntity.method_5667());
						float damage = lastHealthForOtherEntities.get(livingEntity.method_5628()) - livingEntity.method_6032();
						// The swing falls back to 0 when none was recorded for this entity.
						mc.field_1687.method_8406(ParticleRegistry.DAMAGE_PARTICLE, entity.method_23317(), GlobalHelper.getDamageNumberY(entity), entity.method_23321(),
								damage, swing == null ? 0 : swing, 0);
					}
					// Stored after the checks so that they compare against the previous tick's
					// value.
					lastHealthForOtherEntities.put(livingEntity.method_5628(), livingEntity.method_6032());
				}
			}

			// Clean up entities not in range anymore
			lastHealthForOtherEntities.keySet().removeIf(id -> !inRangeEntityIds.contains(id));
		}
	}
}
