/*
 * Generates the en_us language file during data generation. The constructor fixes the locale, and
 * the framework then calls generateTranslations, which passes one TranslationBuilder through three
 * private helpers that each add fixed key-value pairs. Most keys come from LangDefinition
 * constants or from its conf and soundName builders; a few are raw strings. ModZhLangProvider
 * fills the same LangDefinition keys with Chinese text, so a key added here needs a matching entry
 * there to be translated in zh_cn.
 */
package com.github.gallenix.skirkmod.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

public class ModEnLangProvider extends FabricLanguageProvider {
    /**
     * Only the locale code is handed to the superclass, and en_us decides which language file the
     * entries are written to.
     */
    protected ModEnLangProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, "en_us");
    }

    /**
     * Adds the general strings. The four raw keys below bypass LangDefinition and are stored
     * exactly as typed, so they share no prefix with the text.skirk. keys.
     */
    private void addSimpleText(TranslationBuilder translationBuilder) {
        //start-up
        translationBuilder.add("stf.time", "Game startup time: %s seconds");
        translationBuilder.add("mod.name", "Skirk");

        //Easter egg, no need to translate
        translationBuilder.add("stf.kill", "Defeated 99% of players nationwide");
        translationBuilder.add("jean.modname", "Skirk");

        // Two %d slots filled in order, so formatting with 12 and 3 gives 12 (3x).
        translationBuilder.add(LangDefinition.damage_indicator_num, "%d (%dx)");

        // Sound select screen

        translationBuilder.add(LangDefinition.change_sound_title, "change sound");

        // Open config button
        translationBuilder.add(LangDefinition.open_config_btn, "⚙");

        // This is the one LangDefinition key outside text.skirk., so the entry is stored as
        // skirk.tooltip.open_config.
        translationBuilder.add(LangDefinition.tooltip_open_config, "Open Config");

        // Config screen
        translationBuilder.add(LangDefinition.config_title, "Config");

        // Switch sound
        translationBuilder.add(LangDefinition.switched_to, "Switched to: ");

        // Error
        translationBuilder.add(LangDefinition.save_failed, "Save failed");
    }

    /**
     * The id goes into the key verbatim while the display text is chosen freely, so
     * sound.skirk.fishl is shown as Fischl.
     */
    private void addSoundNames(TranslationBuilder translationBuilder) {
        translationBuilder.add(LangDefinition.soundName("ayaka"), "Kamisato Ayaka");
        translationBuilder.add(LangDefinition.soundName("fishl"), "Fischl");
        translationBuilder.add(LangDefinition.soundName("ganyu"), "Ganyu");
        translationBuilder.add(LangDefinition.soundName("kokomi"), "Kokomi");
        translationBuilder.add(LangDefinition.soundName("lumine"), "Lumine");
        translationBuilder.add(LangDefinition.soundName("lynette"), "Lynette");
        translationBuilder.add(LangDefinition.soundName("miko"), "Yae Miko");
        translationBuilder.add(LangDefinition.soundName("mizuki"), "Mizuki");
        translationBuilder.add(LangDefinition.soundName("nahida"), "Nahida");
        translationBuilder.add(LangDefinition.soundName("nilu"), "Nilou");
        translationBuilder.add(LangDefinition.soundName("sugar"), "Sucrose");
        translationBuilder.add(LangDefinition.soundName("yanfei"), "Yanfei");
    }

    /**
     * conf appends its argument unchanged to skirk.configuration., case and spaces included, so
     * conf("Health Bar") yields the key skirk.configuration.Health Bar.
     */
    private void addConfiguration(TranslationBuilder translationBuilder) {
        // Config screen
        translationBuilder.add(LangDefinition.config_settings_title, "Skirk Settings");

        // Categories
        translationBuilder.add(LangDefinition.config_cat_damage, "Damage Text");

        // Generic labels resolved under text.skirk., for example text.skirk.config_on.
        translationBuilder.add(LangDefinition.config_on, "On");
        translationBuilder.add(LangDefinition.config_off, "Off");
        translationBuilder.add(LangDefinition.config_reset, "Reset");

        translationBuilder.add(LangDefinition.config_red, "Red");
        translationBuilder.add(LangDefinition.config_green, "Green");
        translationBuilder.add(LangDefinition.config_blue, "Blue");

        // Directional damage indicator

        translationBuilder.add(LangDefinition.conf("Directional Indicator"), "Directional Indicator");
        // Each key in this block differs only in the suffix after skirk.configuration.; a suffix
        // that doesn't match the name used at lookup leaves that label showing its raw key.
        translationBuilder.add(LangDefinition.conf("EnableDirectionalIndicator"), "Enable Directional Indicator");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorTexture"), "Directional Indicator Texture");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorRed"), "Directional Indicator Red Value");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorGreen"), "Directional Indicator Green Value");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorBlue"), "Directional Indicator Blue Value");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorAlpha"), "Directional Indicator Alpha");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorDistance"), "Directional Indicator Distance");
        translationBuilder.add(LangDefinition.conf("EnableFadeOut"), "Enable Fade Out");
        translationBuilder.add(LangDefinition.conf("IndicateTime"), "Indicator Time");

        // Damage indicator

        translationBuilder.add(LangDefinition.conf("EnableDamageText"), "Enable Damage Text");
        // Suffixes here start lowercase, unlike the block above; keys are case-sensitive, so each
        // must keep its case exactly as written.
        translationBuilder.add(LangDefinition.conf("textColor"), "Text Color");
        translationBuilder.add(LangDefinition.conf("hurtColor"), "Damage Number Color");
        translationBuilder.add(LangDefinition.conf("alpha"), "Transparency");
        translationBuilder.add(LangDefinition.conf("showExclamationPoint"), "Show Exclamation Point");
        translationBuilder.add(LangDefinition.conf("doSizeEffects"), "Enable Size Effects");
        translationBuilder.add(LangDefinition.conf("doColorEffects"), "Enable Color Effects");
        translationBuilder.add(LangDefinition.conf("doShakeEffects"), "Enable Shake Effects");
        translationBuilder.add(LangDefinition.conf("useBitmapDamageFont"), "Use Bitmap Digit Font For Damage Numbers");
        translationBuilder.add(LangDefinition.conf("useDamageNumberShadow"), "Damage Number Shadow");

        // Health bar

        translationBuilder.add(LangDefinition.conf("Health Bar"), "Health Bar");
        translationBuilder.add(LangDefinition.conf("EnableHealthBar"), "Enable Health Bar");
        translationBuilder.add(LangDefinition.conf("OnlyShowTargetHealthBar"), "Only Show Target Health Bar");

        // Blood overlay

        translationBuilder.add(LangDefinition.conf("Blood Overlay"), "Blood Overlay");
        translationBuilder.add(LangDefinition.conf("EnableBloodOverlay"), "Enable Blood Overlay");
    }

    /**
     * Each helper adds keys the others don't, so call order changes nothing here; adding a key
     * twice would make Fabric's builder throw during generation.
     */
    @Override
    public void generateTranslations(TranslationBuilder translationBuilder) {
        addSimpleText(translationBuilder);
        addConfiguration(translationBuilder);
        addSoundNames(translationBuilder);
    }

}
