// Stand-in for Minecraft 1.20.1 ReloadableResourceManagerImpl: lists assets/<namespace>/... from the class path.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3304 implements class_3300 {
    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(class_2960::toString));
        try {
            // Scans every assets directory the system class loader can see, not resource packs; if
            // two roots hold the same id, the later URL replaces the earlier.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                Path root = root(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        Path relative = root.relativize(file);
                        class_2960 id = new class_2960(relative.getName(0).toString(),
                                relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/'));
                        if (id.method_12832().startsWith(startingPath + "/") && allowedPathPredicate.test(id)) {
                            found.put(id, new class_3298(file));
                        }
                    });
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    private static Path root(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        try {
            return FileSystems.getFileSystem(uri).provider().getPath(uri);
        } catch (FileSystemNotFoundException e) {
            return FileSystems.newFileSystem(uri, Map.of()).provider().getPath(uri);
        }
    }
}
