/*
 * Reads and writes skirk/skirk.json under the Fabric config directory through Gson. The file holds
 * the selected sound pack, a button position and a version string. Data.load returns defaults when
 * the file is missing, cannot be read or parses to null. saveSoundConf loads the stored data,
 * changes only selectSound and writes everything back, so the other fields keep their stored
 * values.
 */
package com.github.gallenix.skirkmod.sound;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.apache.commons.io.FileUtils;

public class SoundConfUtil {

    public static final Path CONFIG_FOLDER =
            FabricLoader.getInstance().getConfigDir().resolve("skirk");
    public static final Path SOUND_FOLDER = CONFIG_FOLDER.resolve("sounds");
    public static final File CONFIG_FILE = CONFIG_FOLDER.resolve("skirk.json").toFile();

    public static Gson gson = new Gson();

    public static class Data {

        /**
         * Default pack used when no file exists or the stored JSON has no selectSound key.
         */
        public String selectSound = "nilu";
        public int[] buttonPos;
        public String version;

        public static Data load() {
            Data data = new Data();
            if (!CONFIG_FILE.isFile()) return data;
            try {
                // An empty file parses to null, which is handled below by keeping the defaults.
                Data d = gson.fromJson(FileUtils.readFileToString(CONFIG_FILE, "utf-8"), Data.class);
                if (d != null) data = d;
            } catch (Exception e) {
                SkirkModClient.LOGGER.error("读取 skirk.json 失败:", e);
            }
            return data;
        }

        public void save() {
            try {
                // Creates the skirk folder first so the write works on a fresh install.
                Files.createDirectories(CONFIG_FILE.getParentFile().toPath());
                FileUtils.writeStringToFile(CONFIG_FILE, gson.toJson(this), "utf-8");
            } catch (IOException e) {
                SkirkModClient.LOGGER.error("保存 skirk.json 失败:", e);
            }
        }
    }

    public static SoundConf readSoundConf() {
        SoundConf conf = new SoundConf();
        conf.setSelectSound(Data.load().selectSound);
        return conf;
    }

    public static void saveSoundConf(SoundConf soundConf) throws IOException {
        Data data = Data.load();
        data.selectSound = soundConf.getSelectSound();
        data.save();
    }
}
