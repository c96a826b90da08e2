// Stand-in for a Bukkit server: loads the jars in plugins/ and reads console lines until "stop".
package org.bukkit;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Sender> players = new HashMap<>();
    private final Sender console = new Sender("CONSOLE");

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = Bukkit.getServer();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.getPluginManager().loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.dispatch(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // One console line: op <player>, chat <player> /<command>, tab <player> <text>, or a console command.
    public void dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "op":
                player(words[1]).op = true;
                break;
            case "chat":
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[1]), words[2]);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    command(event.getPlayer(), words[2].substring(1));
                }
                break;
            case "tab":
                tab(player(words[1]), words[2]);
                break;
            default:
                command(console, line);
        }
    }

    private Sender player(String name) {
        return players.computeIfAbsent(name, Sender::new);
    }

    /**
     * Prefixed names such as bukkit:version find nothing here, while Bukkit's command map also
     * registers each command under its plugin prefix.
     */
    private PluginCommand find(String name) {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(name);
            if (plugin.isEnabled() && command != null) {
                return command;
            }
        }
        return null;
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = find(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The boolean result is ignored; Bukkit sends the command's usage message when
            // onCommand returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void tab(Player player, String text) {
        PacketEvent event = new PacketEvent(new PacketContainer(PacketType.Play.Client.TAB_COMPLETE, text), player);
        ProtocolLibrary.getProtocolManager().receiveClientPacket(event);
        if (event.isCancelled() || !text.startsWith("/")) {
            return;
        }
        String[] words = text.substring(1).split(" ", -1);
        PluginCommand command = find(words[0]);
        if (words.length > 1 && command != null) {
            player.sendMessage(String.join(", ", command.getTabCompleter().onTabComplete(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))));
        }
    }

    // A player, or the console, which has every permission; what it is sent is printed.
    private class Sender implements Player {

        private final String name;
        private boolean op;

        Sender(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getPlayerListName() {
            return name;
        }

        /**
         * Ops get every permission here, while Bukkit gives ops only permissions whose default is
         * not false.
         */
        public boolean hasPermission(String permission) {
            return op || this == console;
        }

        public void sendMessage(String message) {
            System.out.println(this == console ? message : "[" + name + "] " + message);
        }
    }
}
