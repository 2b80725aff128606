package com.github.gallenix.skirkmod.datagen;

/**
 * <p>Utility class for categorized language key generation.</p>
 * <p>Provides standardized translation key generation for different mod elements.</p>
 */
public class LangUtil {
    /**
     * text("config_on") gives "text.skirk.config_on".
     */
    public static String text(String name) {
        return "text.skirk." + name;
    }

    /**
     * Returns the name unchanged; the language providers use LangDefinition.conf, which adds a
     * prefix.
     */
    public static String conf(String name) {
        return name;
    }

    public static String betterTag(String name) {
        return "better_tag.skirk." + name;
    }

    public static String gui(String number) {
        return "gui.skirk." + number;
    }

    public static String event(String name) {
        return "dev.ardent.better_villager.event.skirk." + name;
    }
}
