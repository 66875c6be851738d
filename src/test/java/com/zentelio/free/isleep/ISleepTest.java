/*
 * Tests the plug-in end to end: each run starts a fresh Server in a temporary folder, feeds it
 * console lines and returns all it printed. The settings file stays between runs of one test, so a
 * test can start once for the defaults, edit the file, then start again.
 */
package com.zentelio.free.isleep;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ISleepTest {
    /**
     * Default prefix, its tags already turned into § colour codes.
     */
    private static final String PREFIX = "§8[§bISleep§8]§r ";

    @TempDir
    Path dir;

    private Path settings() {
        return dir.resolve("plugins/ISleep/Settings.yml");
    }

    private void write(String text) {
        try {
            Files.createDirectories(settings().getParent());
            Files.writeString(settings(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Starts the stand-in server with the plug-in, runs afterStart once it is enabled, then types the lines.
    private String run(Runnable afterStart, String... lines) throws Exception {
        // The console thread makes the first read and starts only after onEnable, so afterStart
        // runs once the plug-in has set up its files, before any line.
        InputStream input = new InputStream() {
            private ByteArrayInputStream console;

            @Override
            public int read() {
                if (console == null) {
                    afterStart.run();
                    // Zero lines give an empty stream, so a bare run() only starts and stops the
                    // server.
                    console = new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
                }
                return console.read();
            }
        };
        PrintStream systemOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            new Server(dir.toFile()).run(getClass().getClassLoader(), input);
        } finally {
            System.setOut(systemOut);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private String run(String... lines) throws Exception {
        return run(() -> { }, lines);
    }

    @Test
    void startWritesDefaultsAndMergesMissingKeys() throws Exception {
        run();
        String defaults = Files.readString(settings());
        assertTrue(defaults.contains("Settings:\n  Sleep-Animation: true\n"));
        // Deleting the key and starting again checks that the start puts a missing default back
        // under Settings.
        write(defaults.replace("  Sleep-Animation: true\n", ""));
        run();
        assertTrue(Files.readString(settings()).contains("Settings:\n  Sleep-Animation: true\n"));
    }

    @Test
    void brokenSettingsAreBackedUp() throws Exception {
        // An unclosed bracket makes invalid YAML, so the start must copy the file into Error
        // unchanged and write fresh defaults.
        write("Messages: [\n");
        run();
        File[] backups = dir.resolve("plugins/ISleep/Error").toFile().listFiles();
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().startsWith("ErrorConfig_"));
        assertEquals("Messages: [\n", Files.readString(backups[0].toPath()));
        assertTrue(Files.readString(settings()).startsWith("Config-Version: '1.0'\n"));
    }

    @Test
    void oldConfigVersionIsMigrated() throws Exception {
        write("Config-Version: \"0.9\"\nMessages:\n  Prefix: \"<gold>Old</gold> \"\n");
        String out = run("leave");
        assertEquals(1, dir.resolve("plugins/ISleep/OldConfig").toFile().list().length);
        assertTrue(Files.readString(settings()).startsWith("Config-Version: '1.0'\n"));
        // The old Prefix comes out as §6Old§r, so the migration kept that value while raising the
        // version to 1.0.
        assertEquals("§6Old§r §cOnly players can use this command.\n", out);
    }

    @Test
    void leaveNeedsASleepingPlayer() throws Exception {
        // Console leave is refused; Steve's first leave fails as he is awake; bed puts him to
        // sleep; /leave works with its slash dropped; the last leave fails, so leaving woke him.
        String out = run("leave", "player Steve leave", "bed Steve 1 2 3", "player Steve /leave", "player Steve leave");
        String steve = "\n[Steve] " + PREFIX;
        assertTrue(out.startsWith(PREFIX + "§cOnly players can use this command." + steve + "§cYou are not sleeping.\n"), out);
        assertTrue(out.contains(steve + "§aYou left your bed." + steve + "§cYou are not sleeping.\n"), out);
    }

    @Test
    void sleepReloadReadsEditedSettingsAndRestoresMissingKeys() throws Exception {
        run();
        String edited = Files.readString(settings()).replace("Sweet dreams...", "Good night").replace("  Ejected: <green>You left your bed.</green>\n", "");
        // The edit lands after the start has read the file, so only sleepreload can bring in Good
        // night and the deleted Ejected line.
        String out = run(() -> write(edited), "sleepreload", "player Alex sleepreload", "bed Alex 1 2 3");
        assertTrue(out.startsWith(PREFIX + "§aSettings reloaded.\n[Alex] " + PREFIX + "§aSettings reloaded.\n"), out);
        assertTrue(out.contains("[Alex] §7Good night\n"), out);
        assertTrue(Files.readString(settings()).contains("Ejected: <green>You left your bed.</green>"));
    }

    @Test
    void bedShowsSleepAnimationAndMessage() throws Exception {
        // Alex is named first and gets entity id 1, so Steve's packets carry int0=2; the bed with
        // NOT_POSSIBLE_NOW is cancelled and prints nothing.
        String out = run("player Alex leave", "bed Steve 10 64 -3 NOT_POSSIBLE_NOW", "bed Steve 10 64 -3");
        String pose = "[ProtocolLib] ENTITY_METADATA {int0=2, data0=[WrappedDataValue[index=6, serializer=Serializer[type=class com.comphenix.protocol.wrappers.EnumWrappers$EntityPose], value=";
        assertEquals("[Alex] " + PREFIX + "§cYou are not sleeping.\n" + pose + "SLEEPING]]}\n[Steve] §7Sweet dreams...\n" + pose + "STANDING]]}\n", out);
    }

    @Test
    void bedUsesBedPacketBefore114() throws Exception {
        // Read by Server.getBukkitVersion; below 1.14 the plug-in sends BED and ANIMATION packets
        // instead of pose metadata.
        System.setProperty("bukkit.version", "1.13.2-R0.1-SNAPSHOT");
        try {
            assertEquals("[ProtocolLib] BED {int0=1, position0=BlockPosition[x=10, y=64, z=-3]}\n[Steve] §7Sweet dreams...\n"
                    + "[ProtocolLib] ANIMATION {int0=1, int1=2}\n", run("bed Steve 10 64 -3"));
        } finally {
            System.clearProperty("bukkit.version");
        }
    }

    @Test
    void bedWithoutAnimationOnlySendsMessage() throws Exception {
        // Only the animation flag is in the file; the message still comes out as its default text.
        write("Settings:\n  Sleep-Animation: false\n");
        assertEquals("[Steve] §7Sweet dreams...\n", run("bed Steve 10 64 -3"));
    }
}
