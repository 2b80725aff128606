/*
 * Static helpers with no shared state. They build skirk-namespaced identifiers, copy bundled .ogg
 * resources from the loaded packs to disk, check whether the sound folder holds any .ogg, copy
 * directory trees, floor coordinates to block positions and compare dotted version strings.
 * copySounds and isSoundsEmpty both work on SoundConfUtil.SOUND_FOLDER, so the check can gate the
 * copy.
 */
package com.github.gallenix.skirkmod.util;

import com.github.gallenix.skirkmod.SkirkModClient;
import com.github.gallenix.skirkmod.sound.SoundConfUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.apache.commons.io.FileUtils;

public class GlobalHelper {

    public static boolean isDevelopmentEnvironment(){
       return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    /**
     * Walks each slot index of the container from method_35199 and returns false at the first slot
     * whose method_7960 is false; a container with zero slots counts as empty.
     */
    public static boolean isVillagerInventoryEmpty(class_1646 villager) {
        for (int i = 0; i < villager.method_35199().method_5439(); i++) {
            if (!villager.method_35199().method_5438(i).method_7960()) return false;
        }
        return true;
    }


    public static class_2960 id(String path) {
        return new class_2960("skirk", path);
    }


    /**
     * Copies resources under sounds/nilu whose path ends in .ogg into config/skirk under the
     * folder from field_1697. The copy runs only if that folder does not exist yet, and the folder
     * is created before any file, so a run whose every copy failed still blocks later runs.
     */
    public static void copyTexturesToConfig() {
        class_3300 resourceManager = class_310.method_1551().method_1478();
        Predicate<class_2960> filter = name -> name.method_12832().endsWith(".ogg");

        try {
            // 获取所有 .ogg 资源
            Map<class_2960, class_3298> resources = resourceManager.method_14488("sounds/nilu", filter);

            // 目标路径：config/skirk
            Path configFolder = Path.of(class_310.method_1551().field_1697.getAbsolutePath(),
                    "config", "skirk");

            // 仅在目标文件夹不存在时创建并复制
            if (!configFolder.toFile().exists()) {
                Files.createDirectories(configFolder);

                //  复制资源
                resources.forEach((resourceID, resource) -> {
                    try (InputStream inputStream = resource.method_14482()) {
                        // The target keeps the full resource path without its namespace, so
                        // sounds/nilu/a.ogg lands at config/skirk/sounds/nilu/a.ogg, and equal
                        // paths from two namespaces write the same file.
                        Path targetPath = configFolder.resolve(resourceID.method_12832());

                        // 创建子文件夹（如果需要）
                        Files.createDirectories(targetPath.getParent());

                        // 写入文件
                        Files.copy(inputStream, targetPath, StandardCopyOption.REPLACE_EXISTING);
                        System.out.println("Copied sounds: " + resourceID);
                    } catch (IOException e) {
                        // A failed resource is printed and skipped while the rest still get
                        // copied.
                        e.printStackTrace();
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件夹（包括所有子文件夹和文件）
     * @param sourceFolder 源文件夹路径
     * @param targetFolder 目标文件夹路径
     */
    public static void copyFolder(Path sourceFolder, Path targetFolder) throws IOException {
        if (!Files.isDirectory(sourceFolder)) {
            SkirkModClient.LOGGER.error("Source must be a directory");
        }

        if (!Files.exists(targetFolder)) {
            Files.createDirectories(targetFolder);
        }


        // Files.walk yields the source folder first, where relativize gives an empty string that
        // resolves to targetFolder, then parents before children, so each directory exists before
        // its files are copied.
        try (Stream<Path> walk = Files.walk(sourceFolder)) {
            walk.forEach(source -> {
                try {
                    // 生成目标路径：将路径转为相对路径，再拼接到目标文件夹
                    String relative = sourceFolder.relativize(source).toString();
                    Path target = targetFolder.resolve(relative);

                    System.out.println("Copying: " + source + " -> " + target);

                    if (Files.isDirectory(source)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(
                                source,
                                target,
                                StandardCopyOption.REPLACE_EXISTING,
                                StandardCopyOption.COPY_ATTRIBUTES
                        );
                    }
                } catch (IOException e) {
                    // A failure on one entry is logged and the walk continues, leaving a partial
                    // copy; only errors outside this lambda reach the caller.
                    SkirkModClient.LOGGER.error("Failed to copy: " + source, e);
                }
            });
        }
    }

    /**
     * Leaves the whole tree copy to Commons IO, which throws IOException rather than logging per
     * file.
     */
    public static void copyFolderUseCommons(Path sourceFolder, Path targetFolder) throws IOException {
        System.out.println("Copying: " + sourceFolder.toAbsolutePath() + " -> " + targetFolder.toAbsolutePath());
        FileUtils.copyDirectory(sourceFolder.toFile(), targetFolder.toFile());
    }

    public static void copySounds() {
        try {
            Files.createDirectories(SoundConfUtil.SOUND_FOLDER);

            // ResourceManager 的 listResources 只收集“当前有效 PackResources”中的资源
            Map<class_2960, class_3298> allSounds = class_310.method_1551().method_1478().method_14488(
                    "sounds",
                    loc -> true
            );
            // Copying into a LinkedHashMap keeps the listing's order and lets removeIf drop other
            // namespaces without touching the resource manager's map.
            LinkedHashMap<class_2960, class_3298> sounds = new LinkedHashMap<>(allSounds);
            sounds.keySet().removeIf(loc -> !loc.method_12836().equals("skirk"));

            SkirkModClient.LOGGER.info("listResources sounds: 总数 {}, skirk 命名空间 {}", allSounds.size(), sounds.size());

            int count = 0;
            for (Map.Entry<class_2960, class_3298> entry : sounds.entrySet()) {
                class_2960 loc = entry.getKey();
                // Strips the leading sounds/ of the listed path, so sounds/nilu/a.ogg is written
                // to SOUND_FOLDER/nilu/a.ogg.
                String relativePath = loc.method_12832().substring("sounds/".length());
                Path target = SoundConfUtil.SOUND_FOLDER.resolve(relativePath);
                Files.createDirectories(target.getParent());
                try (InputStream in = entry.getValue().method_14482()) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    count++;
                }
            }
            SkirkModClient.LOGGER.info("复制了 {} 个声音文件到 {}", count, SoundConfUtil.SOUND_FOLDER);
        } catch (Exception e) {
            // Any failure stops the remaining copies, while files already written stay in place.
            SkirkModClient.LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Returns true when the folder is missing, the walk fails, or no regular file at any depth
     * ends in .ogg.
     */
    public static boolean isSoundsEmpty() {
        if (!Files.isDirectory(SoundConfUtil.SOUND_FOLDER)) return true;
        try (Stream<Path> walk = Files.walk(SoundConfUtil.SOUND_FOLDER)) {
            return walk.filter(Files::isRegularFile)
                    .noneMatch(p -> p.toString().endsWith(".ogg"));
        } catch (IOException e) {
            return true;
        }
    }



    /**
     * Adds to method_23318 the larger of 0.75 times method_17682 and 0.6; for example, 1.8 gives
     * +1.35, while 0.5 gives 0.375, which is raised to +0.6.
     */
    public static double getDamageNumberY(class_1297 entity) {
        return entity.method_23318() + Math.max(entity.method_17682() * 0.75F, 0.6F);
    }

    /**
     * 将三维Vec转换为BlockPos
     * <p>
     * 通过对Vec中每个值向下取整实现
     *
     * @param vec 待转换Vec
     * @return 转换完成的BlockPos
     */
    public static class_2338 vec3ToBlockPos(class_243 vec) {
        // Flooring before the cast rounds negatives down, so -0.5 becomes -1, where a plain cast
        // would give 0.
        int x = (int) Math.floor(vec.field_1352);
        int y = (int) Math.floor(vec.field_1351);
        int z = (int) Math.floor(vec.field_1350);
        return new class_2338(x, y, z);
    }

    /**
     * 将三维向量(double x3)转换为BlockPos
     *
     * @param x 向量在x轴上的分量
     * @param y 向量在y轴上的分量
     * @param z 向量在z轴上的分量
     * @return 三维向量对应的BlockPos
     */
    public static class_2338 vec3ToBlockPos(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Compares segment by segment, padding the shorter version with zeros, so 1.2 equals 1.2.0 and
     * 1.10 is greater than 1.9.
     */
    public static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");

        int maxLength = Math.max(parts1.length, parts2.length);

        for (int i = 0; i < maxLength; i++) {
            // A non-numeric segment, such as the empty part of 1..2, makes parseInt throw
            // NumberFormatException.
            int num1 = (i < parts1.length) ? Integer.parseInt(parts1[i]) : 0;
            int num2 = (i < parts2.length) ? Integer.parseInt(parts2[i]) : 0;

            if (num1 != num2) {
                return Integer.compare(num1, num2);
            }
        }
        return 0;
    }
}
