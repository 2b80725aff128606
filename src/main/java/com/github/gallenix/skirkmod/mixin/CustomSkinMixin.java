/*
 * Replaces a player's skin on the client with a bundled slim-model texture at skirk:entity/ganyu.
 * This happens only in the Fabric development environment and only for a few fixed test names; for
 * everyone else, the skin that getSkin computed is returned unchanged.
 */
package com.github.gallenix.skirkmod.mixin;

import com.github.gallenix.skirkmod.util.GlobalHelper;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public class CustomSkinMixin {
    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    private void getSkinTextureLocation(CallbackInfoReturnable<PlayerSkin> cir) {
        AbstractClientPlayer player = (AbstractClientPlayer) (Object) this;

        List<String> usernames = List.of("dev", "steve", "alex","tester");
        // Lowercasing makes the match case-insensitive, so Steve and STEVE both match the list
        // entry steve.
        String username=player.getName().getString().toLowerCase();

        if (GlobalHelper.isDevelopmentEnvironment()&&usernames.contains(username)) {

            Identifier customSkin = Identifier.fromNamespaceAndPath("skirk", "entity/ganyu");
            // Overrides the returned value, passing null for the two other asset slots.
            cir.setReturnValue(new PlayerSkin(new ClientAsset.ResourceTexture(customSkin),
                    null, null, PlayerModelType.SLIM, true));
        }
    }
}
