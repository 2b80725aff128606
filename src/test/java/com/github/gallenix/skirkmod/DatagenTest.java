/*
 * Runs the host's datagen command into a temporary folder and checks that each language file it
 * writes, en_us and zh_cn, matches the committed copy exactly.
 */
package com.github.gallenix.skirkmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @Test
    void generatorOutputEqualsTheCommittedLanguageFiles(@TempDir Path out) throws IOException {
        GameHost.run("datagen " + out);
        for (String lang : new String[]{"en_us", "zh_cn"}) {
            String file = "assets/skirk/lang/" + lang + ".json";
            // The committed copy is found relative to the parent of the working directory, and the
            // file path serves as the failure message.
            assertEquals(Files.readString(Path.of("../src/main/generated").resolve(file)), Files.readString(out.resolve(file)), file);
        }
    }
}
