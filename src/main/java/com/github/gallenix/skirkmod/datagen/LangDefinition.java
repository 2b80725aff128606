/*
 * Holds the translation keys that both language providers share. They are interface constants, and
 * all but one are built by LangUtil.text into text.skirk.<name>. Two static helpers build the
 * config and sound keys. Keeping the keys here lets each provider and each lookup use the same
 * strings.
 */
package com.github.gallenix.skirkmod.datagen;

public interface LangDefinition {
    
    String MOB_HIT_MOB = LangUtil.text("mob_hurt_mob");
    String command_item = LangUtil.text("command_item");
    String damage_indicator_num = LangUtil.text("damage_indicator_num");
    // Sound screen
    String change_sound_title = LangUtil.text("change_sound_title");
    
    // Open config button
    String open_config_btn = LangUtil.text("open_config_btn");
    /**
     * Written out in full rather than through LangUtil.text, so it carries no text.skirk. prefix.
     */
    String tooltip_open_config = "skirk.tooltip.open_config";
    
    static String conf(String name) {
        return "skirk.configuration." + name;
    }
    
    // Config screen
    String config_settings_title = LangUtil.text("config_settings_title");
    String config_cat_damage = LangUtil.text("config_cat_damage");
    String config_on = LangUtil.text("config_on");
    String config_off = LangUtil.text("config_off");
    String config_reset = LangUtil.text("config_reset");
    // RGB
    String config_red = LangUtil.text("config_red");
    String config_green = LangUtil.text("config_green");
    String config_blue = LangUtil.text("config_blue");
    
    /**
     * Appends the id verbatim, so soundName("ganyu") gives sound.skirk.ganyu.
     */
    static String soundName(String id) {
        return "sound.skirk." + id;
    }
    
    String switched_to = LangUtil.text("switched_to");
    String config_title = LangUtil.text("config_title");
    String save_failed = LangUtil.text("save_failed");
}
