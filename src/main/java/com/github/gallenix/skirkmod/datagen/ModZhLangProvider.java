/*
 * Generates the zh_cn language file during data generation, filling the same LangDefinition keys
 * as ModEnLangProvider with Chinese text. The constructor fixes the locale, then
 * generateTranslations passes one TranslationBuilder through three private helpers that add fixed
 * key-value pairs. Most keys are built by LangDefinition; a few are raw strings.
 */
package com.github.gallenix.skirkmod.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

public class ModZhLangProvider extends FabricLanguageProvider{
    /**
     * Only the locale code reaches the superclass, and zh_cn selects the language file the entries
     * go to.
     */
    protected ModZhLangProvider(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, "zh_cn");
    }
    /**
     * Adds the general strings. The switched_to value embeds Minecraft § formatting codes: §a
     * colours the check mark green, §r resets the style, and the trailing §6 leaves gold active
     * for any text that follows in the same string.
     */
    private void addSimpleText(FabricLanguageProvider.TranslationBuilder translationBuilder) {
        //start-up
        translationBuilder.add("stf.time", "游戏启动用时: %s秒");
        translationBuilder.add("mod.name", "Skirk");
        //Easter egg, no need to translate
        translationBuilder.add("stf.kill", "打败了全国99%的玩家");

        // The same two %d slots as in English, so formatting with 12 and 3 gives 12 (3x).
        translationBuilder.add(LangDefinition.damage_indicator_num, "%d (%dx)");

        // Sound select screen

        translationBuilder.add(LangDefinition.change_sound_title, "换声音");

        // Open config button
        translationBuilder.add(LangDefinition.open_config_btn, "⚙");
        
        // Stored under skirk.tooltip.open_config, since this constant skips LangUtil.text.
        translationBuilder.add(LangDefinition.tooltip_open_config, "打开配置");
        // Config screen
        translationBuilder.add(LangDefinition.config_title, "配置");

        // Switch sound
        translationBuilder.add(LangDefinition.switched_to, "§a✔ §r已切换为: §6");

        // Error
        translationBuilder.add(LangDefinition.save_failed, "保存失败");
    }

    /**
     * Ids must be spelled exactly as in the English provider, fishl, nilu and sugar included,
     * because the id alone forms sound.skirk.<id>.
     */
    private void addSoundNames(FabricLanguageProvider.TranslationBuilder translationBuilder) {
        translationBuilder.add(LangDefinition.soundName("ayaka"), "神里绫华");
        translationBuilder.add(LangDefinition.soundName("fishl"), "菲谢尔");
        translationBuilder.add(LangDefinition.soundName("ganyu"), "甘雨");
        translationBuilder.add(LangDefinition.soundName("kokomi"), "珊瑚宫心海");
        translationBuilder.add(LangDefinition.soundName("lumine"), "荧");
        translationBuilder.add(LangDefinition.soundName("lynette"), "琳妮特");
        translationBuilder.add(LangDefinition.soundName("miko"), "八重神子");
        translationBuilder.add(LangDefinition.soundName("mizuki"), "梦见月瑞希");
        translationBuilder.add(LangDefinition.soundName("nahida"), "纳西妲");
        translationBuilder.add(LangDefinition.soundName("nilu"), "妮露");
        translationBuilder.add(LangDefinition.soundName("sugar"), "砂糖");
        translationBuilder.add(LangDefinition.soundName("yanfei"), "烟绯");
    }

    /**
     * Keys come from conf, which keeps its argument verbatim after skirk.configuration., so
     * conf("Blood Overlay") gives skirk.configuration.Blood Overlay with its space.
     */
    private void addConfiguration(FabricLanguageProvider.TranslationBuilder translationBuilder) {
        // Config screen
        translationBuilder.add(LangDefinition.config_settings_title, "Skirk 设置");

        // Categories
        translationBuilder.add(LangDefinition.config_cat_damage, "伤害数字");

        translationBuilder.add(LangDefinition.config_on, "开启");
        translationBuilder.add(LangDefinition.config_off, "关闭");
        translationBuilder.add(LangDefinition.config_reset, "重置");

        // Single-character colour labels keyed text.skirk.config_red, config_green and
        // config_blue.
        translationBuilder.add(LangDefinition.config_red, "红");
        translationBuilder.add(LangDefinition.config_green, "绿");
        translationBuilder.add(LangDefinition.config_blue, "蓝");

        // Directional damage indicator

        translationBuilder.add(LangDefinition.conf("Directional Indicator"), "方向指示器");
        // Suffixes here must match the English provider's character for character, or the two
        // locales would label different keys.
        translationBuilder.add(LangDefinition.conf("EnableDirectionalIndicator"), "启用方向指示器");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorTexture"), "方向指示器纹理");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorRed"), "方向指示器红色值");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorGreen"), "方向指示器绿色值");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorBlue"), "方向指示器蓝色值");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorAlpha"), "方向指示器透明度");
        translationBuilder.add(LangDefinition.conf("DirectionalIndicatorDistance"), "方向指示器距离");
        translationBuilder.add(LangDefinition.conf("EnableFadeOut"), "启用淡出效果");
        translationBuilder.add(LangDefinition.conf("IndicateTime"), "指示时间");

        // Damage indicator

        translationBuilder.add(LangDefinition.conf("EnableDamageText"), "启用伤害文本");
        // Lowercase-first suffixes, kept as in English because keys are case-sensitive.
        translationBuilder.add(LangDefinition.conf("textColor"), "文字颜色");
        translationBuilder.add(LangDefinition.conf("hurtColor"), "伤害数字颜色");
        translationBuilder.add(LangDefinition.conf("alpha"), "透明度");
        translationBuilder.add(LangDefinition.conf("showExclamationPoint"), "显示感叹号");
        translationBuilder.add(LangDefinition.conf("doSizeEffects"), "启用大小变化效果");
        translationBuilder.add(LangDefinition.conf("doColorEffects"), "启用颜色变化效果");
        translationBuilder.add(LangDefinition.conf("doShakeEffects"), "启用震动效果");
        translationBuilder.add(LangDefinition.conf("useBitmapDamageFont"), "伤害数字使用位图数字字体");
        translationBuilder.add(LangDefinition.conf("useDamageNumberShadow"), "伤害数字阴影");

        // Health bar
        translationBuilder.add(LangDefinition.conf("Health Bar"), "生命条");
        // Labels for the keys skirk.configuration.EnableHealthBar and
        // skirk.configuration.OnlyShowTargetHealthBar.
        translationBuilder.add(LangDefinition.conf("EnableHealthBar"), "启用生命条");
        translationBuilder.add(LangDefinition.conf("OnlyShowTargetHealthBar"), "仅显示目标生命条");

        // Blood overlay

        translationBuilder.add(LangDefinition.conf("Blood Overlay"), "血液覆盖效果");
        translationBuilder.add(LangDefinition.conf("EnableBloodOverlay"), "启用血液覆盖效果");
    }

    /**
     * The helpers run in a different order than in ModEnLangProvider, which is harmless because
     * their keys are disjoint; a key added twice would make Fabric's builder throw.
     */
    @Override
    public void generateTranslations(FabricLanguageProvider.TranslationBuilder translationBuilder) {
        addConfiguration(translationBuilder);
        addSimpleText(translationBuilder);
        addSoundNames(translationBuilder);
    }

}
