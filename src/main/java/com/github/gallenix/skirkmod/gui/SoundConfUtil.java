/*
 * Loads and saves the sound settings as UTF-8 JSON in sounds/soundConf.json under config/skirk,
 * resolved from class_310.method_1551().field_1697. Reading writes a default "nilu" selection
 * first when the file is absent, then parses whatever the file holds.
 */
package com.github.gallenix.skirkmod.gui;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.class_310;

import org.apache.commons.io.FileUtils;

public class SoundConfUtil {
    public static final Path CONFIG_FOLDER = Paths.get(class_310.method_1551().field_1697.toURI()).resolve("config").resolve("skirk");
    public static final Path SOUND_FOLDER = CONFIG_FOLDER.resolve("sounds");
    public static File voiceConfFile = SOUND_FOLDER.resolve("soundConf.json").toFile();
    public static Gson gson = new Gson();

    /**
     * Any exception while creating, writing or parsing is logged and yields null, so callers must
     * check for null.
     */
    public static SoundConf readSoundConf() {
        try {
            if (!voiceConfFile.exists()) {
                voiceConfFile.createNewFile();
                SoundConf conf = new SoundConf();
                conf.setSelectSound("nilu");
                saveSoundConf(conf);
            }
            String content = FileUtils.readFileToString(voiceConfFile, "utf-8");
            return gson.fromJson(content, SoundConf.class);
        } catch (Exception e) {
            SkirkModClient.LOGGER.error("获取配置失败:", e);
            return null;
        }

    }

    /**
     * Overwrites the whole file, and an IOException goes to the caller rather than being logged.
     */
    public static void saveSoundConf(SoundConf conf) throws IOException {
        FileUtils.writeStringToFile(voiceConfFile, gson.toJson(conf), "utf-8");
    }

}
