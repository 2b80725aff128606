/*
 * Drives the mod code from the console by acting as the game's client. The constructor sets the
 * game directory and builds the client. It then runs every "client" entrypoint, shows a class_442
 * screen and creates the world and local player. Finally it closes the screen and fires the JOIN
 * event. main then feeds each stdin line to command, which dispatches on the first word. Two
 * pieces of state are shared across calls. The entities map lets commands refer to entities by
 * name. heldButton ties press, move and release together, so a move made while a button is down
 * becomes a drag.
 */
package com.github.gallenix.skirkmod.example;

import de.keksuccino.melody.resources.audio.openal.ALUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_479;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8111;

/**
 * The example host: plays the game's part on the stand-ins. It starts the stand-in loader and client (the mods'
 * "client" entrypoints run), finishes loading, shows the title screen, joins a world with the local player, then
 * runs typed commands, one a line, while the stand-ins print every draw, sound, chat line and screen change.
 */
public final class ConsoleGame {
    private final class_310 client;
    private final class_638 world;
    /**
     * Names given in commands, mapped to their entities. Spawning a name that is already taken
     * replaces the map entry.
     */
    private final Map<String, class_1309> entities = new HashMap<>();
    /**
     * Set to -1 when no button is down. press sets it, release resets it, and move sends a drag
     * only while it is 0 or more.
     */
    private int heldButton = -1;

    public ConsoleGame(Path gameDir) {
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        client = new class_310(gameDir.toFile());
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        ALUtils.setOpenAlReady(true);
        client.method_51736();
        client.method_1507(new class_442());

        world = new class_638(client);
        client.field_1687 = world;
        client.field_1724 = new class_746(world, "Player");
        // Registered as "player" so that commands such as "hurt player 2 by skeleton" can name the
        // local player.
        add("player", client.field_1724);
        // Closes the title screen before the JOIN event fires.
        client.method_1507(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), new PacketSender() {
        }, client);
    }

    public static void main(String[] args) throws IOException {
        // Uses the first argument as the game directory, or "run" relative to the working
        // directory when no argument is given.
        ConsoleGame game = new ConsoleGame(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at end of input or at a line that is "quit", ignoring surrounding whitespace.
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            try {
                game.command(line);
            } catch (RuntimeException | IOException e) {
                System.out.println("error " + e);
            }
        }
    }

    /** Runs one command line; see the README for the commands. */
    public void command(String line) throws IOException {
        // A blank line splits to [""], which falls into the empty case below and does nothing.
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "" -> { }
            case "tick" -> {
                // Runs method_1574 n times, defaulting to once. "tick 0" or a negative count runs
                // none.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) client.method_1574();
            }
            case "frame" -> client.method_1523(true);
            // The arguments are name, type, x, y, z, health and an optional maximum health that
            // defaults to health. For example, "spawn bar zombie 0 0 3 4.5 19.2" gives health 4.5
            // and maximum 19.2.
            case "spawn" -> spawn(a[1], a[2], num(a[3]), num(a[4]), num(a[5]), (float) num(a[6]), (float) num(a.length > 7 ? a[7] : a[6]));
            case "block" -> world.solidBlocks.add(new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
            case "look" -> {
                client.field_1724.method_36456((float) num(a[1]));
                client.field_1724.method_36457((float) num(a[2]));
            }
            // "none" clears field_1765. Any other name must be a known entity, which is wrapped in
            // a class_3966.
            case "target" -> client.field_1765 = a[1].equals("none") ? null : new class_3966(entity(a[1]));
            case "hurt" -> hurt(a);
            case "attack" -> attack(entity(a[1]), (float) num(a[2]));
            // An unknown name throws before method_1507 is called, so the current screen stays.
            case "screen" -> client.method_1507(switch (a[1]) {
                case "inventory" -> new class_490(client.field_1724);
                case "crafting" -> new class_479();
                case "creative" -> new class_481(client.field_1724);
                case "title" -> new class_442();
                case "close" -> null;
                default -> throw new IllegalArgumentException("unknown screen " + a[1]);
            });
            // The release's move runs while heldButton is still set. A screen therefore also gets
            // method_25403 with dx and dy of 0 between the press and the release.
            case "click" -> {
                press(num(a[1]), num(a[2]), button(a));
                release(num(a[1]), num(a[2]), button(a));
            }
            case "press" -> press(num(a[1]), num(a[2]), button(a));
            case "move" -> move(num(a[1]), num(a[2]));
            case "release" -> release(num(a[1]), num(a[2]), button(a));
            case "scroll" -> {
                // Does nothing when no screen is open. The three numbers go to method_25401 in
                // order.
                if (client.field_1755 != null) client.field_1755.method_25401(num(a[1]), num(a[2]), num(a[3]));
            }
            case "datagen" -> {
                FabricDataGenerator.run(Path.of(a[1]));
                System.out.println("datagen wrote " + Path.of(a[1]).toAbsolutePath());
            }
            // An unknown command only prints a message; it does not throw.
            default -> System.out.println("unknown command " + a[0]);
        }
    }

    private void spawn(String name, String type, double x, double y, double z, float health, float maxHealth) {
        // Any type other than "villager" or "player", such as "zombie" or "skeleton", builds a
        // plain class_1309 with the fixed arguments 0.6F and 1.95F.
        class_1309 entity = switch (type) {
            case "villager" -> new class_1646(world, name, health, maxHealth);
            case "player" -> new class_1657(world, name);
            default -> new class_1309(world, name, 0.6F, 1.95F, health, maxHealth);
        };
        // Applies health to every type, including class_1657, whose constructor takes no health.
        entity.method_6033(health);
        entity.method_23327(x, y, z);
        add(name, entity);
    }

    private void add(String name, class_1309 entity) {
        // The entity goes into the world under its method_5628 id, while commands find it through
        // the name map.
        world.method_2942(entity.method_5628(), entity);
        entities.put(name, entity);
    }

    /** A damage the server dealt: the new health, then the client's damage hook with the source. */
    private void hurt(String[] a) {
        // The syntax is "hurt name amount [by attacker] [at x y z]". The options after the amount
        // may come in either order.
        class_1309 target = entity(a[1]);
        class_1297 attacker = null;
        class_243 position = null;
        for (int i = 3; i < a.length; i++) {
            // The ++i steps consume the tokens that follow. A trailing "by" or an incomplete "at"
            // throws ArrayIndexOutOfBoundsException.
            if (a[i].equals("by")) attacker = entity(a[++i]);
            else if (a[i].equals("at")) position = new class_243(num(a[++i]), num(a[++i]), num(a[++i]));
        }
        damage(target, (float) num(a[2]), attacker, position);
    }

    private void damage(class_1309 target, float amount, class_1297 attacker, class_243 position) {
        // The class_1657 check comes first, so a player attacker gets field_42320. Any other
        // attacker gets field_42360, and no attacker gets field_42348.
        class_5321<?> type = attacker instanceof class_1657 ? class_8111.field_42320 : attacker != null ? class_8111.field_42360 : class_8111.field_42348;
        // Health is lowered before method_48922 runs, so hooks on it see the new value. Nothing
        // here clamps it: 4 health hit for 6 passes -2.
        target.method_6033(target.method_6032() - amount);
        target.method_48922(new class_1282(type, attacker, attacker, position));
        // Prints, for example, "zombie health 94.0/100.0" after hitting a 100-health zombie for 6.
        System.out.printf("%s health %.1f/%.1f%n", target.method_5477().getString(), target.method_6032(), target.method_6063());
    }

    /** The local player's attack, as the game's interaction manager makes it: the callback, then the hit. */
    private void attack(class_1309 target, float amount) {
        class_746 player = client.field_1724;
        // Only field_5811 lets the attack go ahead. Any other result from a listener cancels both
        // method_7350 and the damage.
        if (AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, new class_3966(target)) != class_1269.field_5811) {
            return;
        }
        player.method_7350();
        damage(target, amount, player, null);
    }

    private void press(double x, double y, int button) {
        // The move runs before heldButton is set, so reaching the press point sends no drag.
        move(x, y);
        heldButton = button;
        class_437 screen = client.field_1755;
        // The click reaches the screen only if the allowMouseClick listeners allow it, and
        // afterMouseClick follows only then. heldButton is set even when no screen is open.
        if (screen != null && ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, x, y, button)) {
            screen.method_25402(x, y, button);
            ScreenMouseEvents.afterMouseClick(screen).invoker().afterMouseClick(screen, x, y, button);
        }
    }

    private void move(double x, double y) {
        // The delta is measured from the last recorded position. Writing the new position below
        // makes it the base for the next move.
        double dx = x - client.field_1729.field_1795;
        double dy = y - client.field_1729.field_1794;
        client.field_1729.field_1795 = x;
        client.field_1729.field_1794 = y;
        if (heldButton >= 0 && client.field_1755 != null) client.field_1755.method_25403(x, y, heldButton, dx, dy);
    }

    private void release(double x, double y, int button) {
        move(x, y);
        // Cleared after the move, so the final move before release still counts as a drag.
        heldButton = -1;
        class_437 screen = client.field_1755;
        if (screen != null) {
            // Release has no allow check: beforeMouseRelease always runs, then method_25406.
            ScreenMouseEvents.beforeMouseRelease(screen).invoker().beforeMouseRelease(screen, x, y, button);
            screen.method_25406(x, y, button);
        }
    }

    private class_1309 entity(String name) {
        class_1309 entity = entities.get(name);
        // An unknown name throws here, and main prints the exception.
        if (entity == null) throw new IllegalArgumentException("no entity named " + name);
        return entity;
    }

    private static int button(String[] a) {
        // The button is the fourth token and defaults to 0. For example, "click 10 20" uses 0 and
        // "press 10 20 1" uses 1.
        return a.length > 3 ? Integer.parseInt(a[3]) : 0;
    }

    private static double num(String text) {
        // Non-numeric text throws NumberFormatException, which main catches and prints.
        return Double.parseDouble(text);
    }
}
