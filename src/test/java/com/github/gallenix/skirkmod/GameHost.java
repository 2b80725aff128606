package com.github.gallenix.skirkmod;

import com.github.gallenix.skirkmod.example.ConsoleGame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The example host, started once in the test class's JVM (one JVM per test class), and what its commands print.
 */
public final class GameHost {
    private static Path dir;
    private static ConsoleGame game;

    /** The game folder; a test may put files there before the first command starts the game. */
    public static Path dir() {
        try {
            if (dir == null) dir = Files.createTempDirectory("skirk-game");
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            if (game == null) game = new ConsoleGame(dir());
            for (String command : commands) game.command(command);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    public static String read(String path) {
        try {
            return Files.readString(dir().resolve(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
