/*
 * Unlike Bukkit's Server, which is an interface, this stub is a class with its own console loop
 * and line actions.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: loads the plug-ins, holds the players, and takes one action a
 * line from its console (see README). Everything it prints is kept in {@link #printed}.
 * -Dserver.version sets the Minecraft version, 1.14.4 by default.
 */
public class Server {

    public final List<String> printed = new ArrayList<>();
    private final String version = System.getProperty("server.version", "1.14.4");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = this::print;
    private final World world;

    public Server() {
        Bukkit.setServer(this);
        if (version.startsWith("1.13.")) {
            world = new org.bukkit.craftbukkit.v1_13_R2.CraftWorld();
        } else if (version.startsWith("1.14.")) {
            world = new org.bukkit.craftbukkit.v1_14_R1.CraftWorld();
        } else {
            world = new World();
        }
    }

    /**
     * Loads every plugins/*.jar, then runs the console's lines until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = "";
        while (!line.equals("stop")) {
            line = console.readLine();
            line = line == null ? "stop" : line.trim();
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("Cannot do that: " + e);
            }
        }
    }

    /**
     * Reads the plugin.yml that the loader holds, creates its main class, registers the commands
     * it names and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Class<?> main = Class.forName((String) description.get("main"), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        Object named = description.get("commands");
        if (named instanceof Map) {
            for (Object name : ((Map<Object, Object>) named).keySet()) {
                commands.put(name.toString(), new PluginCommand());
            }
        }
        plugins.add(plugin);
        // Only onEnable is called here, whereas Bukkit's servers call a plug-in's onLoad before
        // enabling it.
        plugin.onEnable();
        print("Enabled " + description.get("name") + " " + description.get("version"));
        return plugin;
    }

    /**
     * One console action, as listed in the README; any other line is a console command.
     */
    public void run(String line) {
        String[] words = line.split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "":
                break;
            case "join":
                players.put(words[1], newPlayer(words[1], Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "gamemode":
                player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
                break;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()));
                if (words.length > 4) {
                    item.addEnchantment(Enchantment.valueOf(words[3].toUpperCase()), Integer.parseInt(words[4]));
                }
                player.getInventory().addItem(item);
                break;
            case "hit":
                players.get(words[2]).damage(Double.parseDouble(words[3]), player);
                break;
            case "shoot":
                players.get(words[2]).damage(Double.parseDouble(words[3]), new Projectile(player));
                break;
            case "hurt":
                player.damage(Double.parseDouble(words[2]), null);
                break;
            case "heal":
                player.heal(Double.parseDouble(words[2]));
                break;
            case "fly":
                player.fly();
                break;
            case "cmd":
                player.command(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
                break;
            case "respawn":
                player.respawn();
                break;
            case "inventory":
                print(words[1] + ": " + player.getInventory());
                break;
            case "wait":
                scheduler.tick(Integer.parseInt(words[1]));
                break;
            case "stop":
                plugins.forEach(JavaPlugin::onDisable);
                break;
            default:
                dispatch(console, line);
        }
    }

    private Player newPlayer(String name, String[] permissions) {
        if (world instanceof org.bukkit.craftbukkit.v1_13_R2.CraftWorld) {
            return new org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer(name, permissions);
        } else if (world instanceof org.bukkit.craftbukkit.v1_14_R1.CraftWorld) {
            return new org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer(name, permissions);
        }
        return new Player(name, permissions);
    }

    /**
     * Runs the plug-in command that the line's first word names, without its slash.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    /**
     * Matches the exact name only, unlike Bukkit's servers, which also match without regard to
     * case and then by name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public World getWorld() {
        return world;
    }

    public String getVersion() {
        return "Stand-in (MC: " + version + ")";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
