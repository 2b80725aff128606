/*
 * Keeps a cache of the sound packs found as subfolders of SOUND_FOLDER and loads OGG clips only
 * for the pack selected in the config. initAndCacheSounds skips all work when the selected pack is
 * already loaded and has at least one clip. reloadSelectedSounds always rebuilds. A rebuild
 * disposes every cached item, rescans the folder and starts asynchronous loads whose clips reach
 * the items later.
 */
package com.github.gallenix.skirkmod.sound;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.util.GlobalHelper;
import com.google.common.collect.Maps;

import de.keksuccino.melody.resources.audio.MelodyAudioException;
import de.keksuccino.melody.resources.audio.SimpleAudioFactory;
import de.keksuccino.melody.resources.audio.openal.ALUtils;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class SoundUtils {

    /**
     * A linked map, so entries keep the order of the directory stream; every pack folder gets an
     * entry, but only the selected one gets clips.
     */
    public static final Map<String, SoundItem> CACHE = Maps.newLinkedHashMap();

    /**
     * Id of the pack whose clips the last rebuild requested; it stays null when no folder matched
     * the selection.
     */
    private static String loadedPack = null;

    public static void initAndCacheSounds() {
        String selected = SoundConfUtil.Data.load().selectSound;
        if (selected != null && selected.equals(loadedPack)) {
            SoundItem cached = CACHE.get(selected);
            // An empty clip list, for example when loads are still pending or all of them failed,
            // falls through to a full rebuild.
            if (cached != null && !cached.getLoadedClips().isEmpty()) return;
        }
        reload(selected);
    }

    public static void reloadSelectedSounds() {
        reload(SoundConfUtil.Data.load().selectSound);
    }

    private static void reload(String selected) {
        // Without OpenAL nothing changes, the existing cache included, so a later call has to
        // retry.
        if (!ALUtils.isOpenAlReady()) {
            SkirkModClient.LOGGER.info("OpenAL 尚未就绪，稍后再预加载音色包");
            return;
        }
        for (SoundItem old : CACHE.values()) old.disposeAll();
        CACHE.clear();
        loadedPack = null;
        // Fills the sound folder from GlobalHelper when it reports no sounds, before the scan.
        if (GlobalHelper.isSoundsEmpty()) GlobalHelper.copySounds();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(SoundConfUtil.SOUND_FOLDER)) {
            for (Path path : stream) {
                if (!Files.isDirectory(path)) continue;
                String id = path.getFileName().toString();
                SoundItem item = new SoundItem();
                item.setSoundId(id);
                if (id.equals(selected)) {
                    // Walks nested folders as well; each .ogg file starts its own asynchronous
                    // load, so loadedPack is set before any clip arrives.
                    Files.walk(path)
                            .filter(Files::isRegularFile)
                            .filter(p -> p.toString().endsWith(".ogg"))
                            .forEach(file -> {
                                try {
                                    SimpleAudioFactory.ogg(file.toString(), SimpleAudioFactory.SourceType.LOCAL_FILE)
                                            .thenAccept(item::addClip)
                                            .exceptionally(e -> {
                                                SkirkModClient.LOGGER.error("Failed to load: " + file, e);
                                                return null;
                                            });
                                } catch (MelodyAudioException e) {
                                    SkirkModClient.LOGGER.error("Failed to load: " + file, e);
                                }
                            });
                    loadedPack = id;
                }
                CACHE.put(id, item);
            }
        } catch (Exception e) {
            SkirkModClient.LOGGER.error("Init sounds failed", e);
        }
        SkirkModClient.LOGGER.info("音色缓存初始化完成: {} 项, 预加载 {} 包, 目录: {}",
                CACHE.size(), loadedPack, SoundConfUtil.SOUND_FOLDER);
    }
}
