// Stand-in for Minecraft 1.20.1 Language: en_us only, read from assets/*/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {
        // Merges lang/en_us.json from every namespace on the class path in id order, so a later
        // file wins a duplicate key; no other language or resource pack is read.
        for (class_3298 resource : new class_3304().method_14488("lang", id -> id.method_12832().equals("lang/en_us.json")).values()) {
            try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
                translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }

    public class_5481 method_30934(class_5348 text) {
        return text instanceof class_2561 styled ? styled.method_30937() : class_2561.method_43470(text.getString()).method_30937();
    }
}
