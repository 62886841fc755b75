package com.pritalor.fightingfights;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.Server;

/**
 * Starts the stand-in server in the tests' working folder, target/server, with the plug-in folder
 * holding only the given files, and loads the plug-in through plugin.yml as the server does.
 */
final class Host {

    /**
     * Relative to the tests' working folder; it must match the path that Language writes to.
     */
    static final Path FOLDER = Paths.get("plugins", "FightingFights");
    static Server server;

    /**
     * Takes the file names and their texts in turn.
     */
    static void start(String... files) throws Exception {
        Files.createDirectories(FOLDER);
        // Deleted so that any file not passed in is written afresh with its defaults.
        Files.deleteIfExists(FOLDER.resolve("config.yml"));
        Files.deleteIfExists(FOLDER.resolve("language.yml"));
        // Names and texts come in pairs; an odd count runs past the end of the array and throws.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(FOLDER.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = new Server();
        // The test class loader holds the plugin.yml of the plug-in under test.
        server.loadPlugin(Host.class.getClassLoader());
    }

    static void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    static List<String> shown(String name) {
        return server.getPlayer(name).shown;
    }

    static boolean inCombat(String name) {
        return FightingFights.plugin.getLiveCombat().isCombatant(server.getPlayer(name));
    }
}
