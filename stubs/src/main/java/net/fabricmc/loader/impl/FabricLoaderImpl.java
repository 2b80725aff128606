// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path (id, version, entrypoints, mixins),
// keeps the game folder and runs entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private final List<Mod> mods = new ArrayList<>();
    private Path gameDir = Path.of("run").toAbsolutePath();

    private FabricLoaderImpl() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // Only mods whose fabric.mod.json is on the class path are listed here; Fabric
                    // Loader also lists built-in mods such as minecraft, java and fabricloader.
                    mods.add(new Mod(json.get("id").getAsString(), json.get("version").getAsString(), json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath().normalize();
    }

    /** The mixin configs the mods list, for the mixin agent. */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (Mod mod : mods) {
            if (!mod.json.has("mixins")) continue;
            for (JsonElement entry : mod.json.getAsJsonArray("mixins")) {
                configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        return configs;
    }

    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        getEntrypointContainers(key, type).forEach(container -> invoker.accept(container.getEntrypoint()));
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> found = new ArrayList<>();
        for (Mod mod : mods) {
            JsonObject entrypoints = mod.json.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    // Each call here builds a fresh instance of every entrypoint, whereas Fabric
                    // Loader creates each entrypoint once and returns the same object on later
                    // lookups.
                    T entrypoint = type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                    found.add(new EntrypointContainer<>() {
                        @Override
                        public T getEntrypoint() {
                            return entrypoint;
                        }

                        @Override
                        public ModContainer getProvider() {
                            return mod;
                        }
                    });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.getId(), e);
                }
            }
        }
        return found;
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.getId().equals(id)).map(ModContainer.class::cast).findFirst();
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    private record Mod(String getId, String version, JsonObject json) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public Version getVersion() {
            return () -> version;
        }
    }
}
