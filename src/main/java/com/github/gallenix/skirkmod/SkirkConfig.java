package com.github.gallenix.skirkmod;

import com.github.gallenix.skirkmod.immersivedamageindicators.animation.ColorUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 配置持久化：字段即配置的存储载体。改值后调 {@link #save()} 写入 json。
 */
public class SkirkConfig {


    /**
     * Enable the directional indicator.
     */
    public static boolean enableDirectionalIndicator = true;

    /**
     * The texture of the directional indicator.
     */
    public static int directionalIndicatorTexture = 0;

    /**
     * The <span style="color: rgb(206, 0, 37)">red</span> value of the directional indicator.
     */
    public static int directionalIndicatorR = 206;

    /**
     * The <span style="color: rgb(0, 206, 62)">green</span> value of the directional indicator.
     */
    public static int directionalIndicatorG = 0;

    /**
     * The <span style="color: rgb(0, 37, 206)">blue</span> value of the directional indicator.
     */
    public static int directionalIndicatorB = 37;

    /**
     * Change this value to change the opacity of the directional indicator.
     */
    public static int directionalIndicatorA = 255;

    /**
     * How far away from the screen edge the directional indicator should be rendered.
     */
    public static int directionalIndicatorDistance = 0;

    /**
     * Turn it on if you want the directional indicator to fade out.
     */
    public static boolean enableFadeOut = true;

    /**
     * How long is the directional indicator displayed before fading out.
     */
    public static int indicateTime = 25;

    /**
     * Turn it off if you want the damage overlay to disappear. (Only enable if health is below half)
     * This will make the damage overlay to always display and stay.
     */
    public static boolean enableBloodOverlay = false;

    /**
     * Turn it off if you want the damage text to disappear.
     */
    public static boolean enableDamageText = true;

    /**
     * Turn it on if you want the health bars to be visible/rendered
     */
    public static boolean enableHealthBars = false;

    /**
     * Turn it on if you want only the player to only see the target's health bar(The mob that the player is looking at)
     */
    public static boolean onlyShowTargetHealthBar = false;

    /**
     * Customisable text colours
     */

    public static int textColor = ColorUtils.color(255, 255, 255, 255);
    public static int hurtColor = ColorUtils.color(255, 255, 10, 10);
    public static int alpha = 255;

    public static boolean showExclamationPoint = true;
    public static boolean doSizeEffects = true;
    public static boolean doColorEffects = true;
    public static boolean doShakeEffects = true;


    public static boolean useBitmapDamageFont = true;
    public static boolean useDamageNumberShadow = true;

    private static final Gson GSON = new Gson();
    /**
     * Insertion order is the order keys are written to skirk.json. Each key must name a public
     * static field of this class, and the mapped class must match the field's type: save reads
     * boolean.class keys with getBoolean and every other key with getInt.
     */
    private static final Map<String, Class<?>> PERSISTED = new LinkedHashMap<>();

    static {
        // A new setting needs an entry here to be saved. Load, by contrast, will set any public
        // boolean or int field named in the file, listed here or not.
        PERSISTED.put("enableDirectionalIndicator", boolean.class);
        PERSISTED.put("directionalIndicatorTexture", int.class);
        PERSISTED.put("directionalIndicatorR", int.class);
        PERSISTED.put("directionalIndicatorG", int.class);
        PERSISTED.put("directionalIndicatorB", int.class);
        PERSISTED.put("directionalIndicatorA", int.class);
        PERSISTED.put("directionalIndicatorDistance", int.class);
        PERSISTED.put("enableFadeOut", boolean.class);
        PERSISTED.put("indicateTime", int.class);
        PERSISTED.put("enableBloodOverlay", boolean.class);
        PERSISTED.put("enableDamageText", boolean.class);
        PERSISTED.put("enableHealthBars", boolean.class);
        PERSISTED.put("onlyShowTargetHealthBar", boolean.class);
        PERSISTED.put("textColor", int.class);
        PERSISTED.put("hurtColor", int.class);
        PERSISTED.put("alpha", int.class);
        PERSISTED.put("showExclamationPoint", boolean.class);
        PERSISTED.put("doSizeEffects", boolean.class);
        PERSISTED.put("doColorEffects", boolean.class);
        PERSISTED.put("doShakeEffects", boolean.class);
        PERSISTED.put("useBitmapDamageFont", boolean.class);
        PERSISTED.put("useDamageNumberShadow", boolean.class);
    }

    /**
     * Resolves to skirk.json in the Fabric config directory. Both load and save go through this
     * path.
     */
    public static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("skirk.json");
    }

    /**
     * Any read or parse failure, or a null parse result, leaves the field defaults in place.
     */
    public static void load() {
        Path file = configPath();
        JsonObject json = null;
        try {
            // The TOML file is read only while skirk.json does not exist. Once save has run, it is
            // never read again.
            if (Files.exists(file)) {
                json = GSON.fromJson(Files.readString(file), JsonObject.class);
            } else {
                json = migrateFromOldToml();
            }
        } catch (Exception e) {
            SkirkModClient.LOGGER.error("读取配置失败，使用默认值", e);
        }

        if (json != null) {
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                applyField(entry.getKey(), entry.getValue());
            }
        }
        // Always rewrites the file. Unknown keys are dropped, missing keys are filled from current
        // values, and an unreadable file is replaced with the defaults.
        save();
    }

    /**
     * A line scan, not a full TOML parser. Section headers are skipped, so keys match by bare name
     * whatever their section. Only true/false and plain integers are kept: "indicateTime = 40"
     * yields 40, while quoted strings and decimals are dropped. Returns null if the file is absent
     * or unreadable, and an empty object if no line matched.
     */
    private static JsonObject migrateFromOldToml() {
        Path old = FabricLoader.getInstance().getConfigDir().resolve("skirk.toml");
        if (!Files.exists(old)) return null;
        SkirkModClient.LOGGER.info("从旧 Cloth 配置 {} 迁移到 {}", old.getFileName(), configPath().getFileName());
        JsonObject json = new JsonObject();
        try {
            for (String line : Files.readAllLines(old)) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("[")) continue;
                int eq = trimmed.indexOf('=');
                // Rejects lines with no '=' (-1) and lines whose key would be empty (0).
                if (eq <= 0) continue;
                String key = trimmed.substring(0, eq).trim();
                String value = trimmed.substring(eq + 1).trim();
                if (!PERSISTED.containsKey(key)) continue;
                if (value.equals("true") || value.equals("false")) {
                    json.addProperty(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d+")) {
                    // A digit string too long for a long throws NumberFormatException. That
                    // escapes the IOException handler below and is caught in load, so the whole
                    // migration is discarded.
                    json.addProperty(key, Long.parseLong(value));
                }
            }
            return json;
        } catch (IOException e) {
            SkirkModClient.LOGGER.error("读取旧配置失败", e);
            return null;
        }
    }

    private static void applyField(String name, JsonElement value) {
        try {
            Field field = SkirkConfig.class.getField(name);
            // The lookup comes first, so unknown or non-public names end silently in the
            // NoSuchFieldException handler. Null, arrays, objects and values of the wrong JSON
            // kind leave the field unchanged.
            if (!value.isJsonPrimitive()) return;
            if (field.getType() == boolean.class && value.getAsJsonPrimitive().isBoolean()) {
                field.setBoolean(null, value.getAsBoolean());
            } else if (field.getType() == int.class && value.getAsJsonPrimitive().isNumber()) {
                // getAsInt narrows numbers that do not fit an int instead of rejecting them.
                field.setInt(null, value.getAsInt());
            }
        } catch (NoSuchFieldException ignored) {
        } catch (Exception e) {
            SkirkModClient.LOGGER.error("应用配置项 {} 失败", name, e);
        }
    }

    /**
     * A field that fails to read is logged and left out, and the rest are still written. Parent
     * directories are created for a first run, and the file is replaced as a whole in compact
     * JSON.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Class<?>> entry : PERSISTED.entrySet()) {
            try {
                Field field = SkirkConfig.class.getField(entry.getKey());
                if (entry.getValue() == boolean.class) {
                    json.addProperty(entry.getKey(), field.getBoolean(null));
                } else {
                    json.addProperty(entry.getKey(), field.getInt(null));
                }
            } catch (Exception e) {
                SkirkModClient.LOGGER.error("保存配置项 {} 失败", entry.getKey(), e);
            }
        }
        try {
            Files.createDirectories(configPath().getParent());
            Files.writeString(configPath(), GSON.toJson(json));
        } catch (IOException e) {
            SkirkModClient.LOGGER.error("保存配置失败", e);
        }
    }
}
