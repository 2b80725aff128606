// Stand-in for Fabric API's FabricLanguageProvider: writes assets/<mod id>/lang/<code>.json, keys sorted.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public abstract class FabricLanguageProvider {
    private final FabricDataOutput dataOutput;
    private final String languageCode;

    protected FabricLanguageProvider(FabricDataOutput dataOutput, String languageCode) {
        this.dataOutput = dataOutput;
        this.languageCode = languageCode;
    }

    public abstract void generateTranslations(TranslationBuilder translationBuilder);

    /** Stand-in for the provider's run: a key added twice is refused. */
    public void run() throws IOException {
        Map<String, String> translations = new TreeMap<>();
        generateTranslations((key, value) -> {
            if (translations.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate translation key: " + key);
        });
        Path file = dataOutput.getPath().resolve("assets/" + dataOutput.getModId() + "/lang/" + languageCode + ".json");
        Files.createDirectories(file.getParent());
        // The file is written at once on the calling thread; in Fabric API a provider's run takes
        // a DataWriter and returns a future instead.
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(translations) + "\n");
    }

    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String translationKey, String value);
    }
}
