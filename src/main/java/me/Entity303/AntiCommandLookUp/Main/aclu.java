/*
 * Stops players who lack the AntiPluginLookUp.Allow permission from finding out which commands and
 * plugins the server has. A ProtocolLib packet listener cancels incoming tab-complete requests
 * whose text matches command-name patterns. A Bukkit event listener cancels typed plugin-list,
 * version, about, question-mark and help commands before they run, and answers each with a message
 * from the config. The antipluginlookup command offers reload, help and language subcommands and
 * has its own tab completion. Every part reads its switches and texts from the plugin config on
 * each use, so a reload or language change applies to the next packet, command or event.
 */
package me.Entity303.AntiCommandLookUp.Main;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as the plugin main class, as the listener for its own event handler, and as the executor
 * and tab completer for its command; onEnable registers it in each of these roles.
 */
public final class aclu extends JavaPlugin implements Listener, TabCompleter {

    /**
     * Used only by the language subcommand, which saves to and loads from this path directly;
     * every other config access goes through getConfig, saveConfig and reloadConfig. The path is
     * relative to the server's working directory.
     */
    private File configFile = new File("plugins/AntiPluginLookUp", "config.yml");

    /**
     * Writes the default config first, then registers the packet listener, this event listener,
     * and the command executor and completer. getCommand returns null for a command missing from
     * the plugin description, so antipluginlookup must be declared there.
     */
    public void onEnable() {

        // Copies the bundled config.yml only when none exists yet, so edits a server owner made
        // are kept.
        saveDefaultConfig();

        // Hide command suggestions from players without the allow permission
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, PacketType.Play.Client.TAB_COMPLETE) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                if (event.getPacketType() == PacketType.Play.Client.TAB_COMPLETE) {
                    try {
                        // Players with the Allow permission skip the whole filter. The text comes
                        // from the packet's first String field and is lowercased, so the prefix
                        // tests below are case-insensitive.
                        if (!event.getPlayer().hasPermission("AntiPluginLookUp.Allow")) {
                            String command = event.getPacket().getSpecificModifier(String.class).read(0).toLowerCase();

                            // The first clause matches any text that starts with a slash and has
                            // no space, which is any half-typed command name such as "/pl" or
                            // "/gamemode". The other clauses cover the listed help, version and
                            // about prefixes followed by any text without a double space. For
                            // example, "/ver pl" matches through the "/ver" clause, while "/tp al"
                            // matches none, so argument completion for other commands still
                            // reaches the server.
                            if ((command.startsWith("/") && !command.contains(" "))
                                    || (command.startsWith("/ver") && !command.contains("  "))
                                    || (command.startsWith("/version") && !command.contains("  "))
                                    || (command.startsWith("/?") && !command.contains("  "))
                                    || (command.startsWith("/about") && !command.contains("  "))
                                    || (command.startsWith("/help")
                                    && (!command.contains("  ")
                                    || (command.startsWith("/bukkit:")
                                    && (!command.contains("  ")
                                    || (command.contains(":")
                                    && !command.contains("  "))))))
                                    || (command.startsWith("/bukkit:?") && !command.contains("  "))
                                    || (command.startsWith("/bukkit:help") && !command.contains("  "))
                                    || (command.startsWith("/minecraft:help") && !command.contains("  "))
                                    || (command.startsWith("/bukkit:ver") && !command.contains("  "))
                                    || (command.startsWith("/bukkit:version") && !command.contains("  "))
                                    || (command.startsWith("/bukkit:about") && !command.contains("  "))) {
                                // Cancelling the received packet keeps the server from answering
                                // with suggestions. The player instead gets the TabComplete text,
                                // with & turned into § colour codes and %player% replaced by the
                                // list name; %break% is not replaced here. The TabComplete key
                                // must exist, because getString returns null for a missing key and
                                // the replaceAll call would then fail.
                                event.setCancelled(true);
                                event.getPlayer().sendMessage(getConfig().getString("TabComplete").replaceAll("&", "§").replaceAll("%player%", event.getPlayer().getPlayerListName()));
                            }
                        }
                    } catch (FieldAccessException e1) {
                        // If the string field cannot be read, the warning is logged and the packet
                        // is not cancelled, so the player still gets normal suggestions.
                        getLogger().log(Level.WARNING, "Couldn't access field.", e1);
                    }
                }
            }

        });

        // Registers onCommandPreprocess, which filters commands that are actually typed, as
        // opposed to the tab completions handled above.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        // Both calls look up the same declared command; the executor handles running it and the
        // completer handles suggesting its arguments.
        getCommand("antipluginlookup").setExecutor(this);
        getCommand("antipluginlookup").setTabCompleter(this);
    }

    /**
     * PlayerCommandPreprocessEvent fires before a typed command is dispatched, so cancelling it
     * stops the command from running. HIGHEST priority runs this handler after handlers with lower
     * priorities.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
        Player player = e.getPlayer();
        // Only the first word is compared, including its leading slash. For example, "/bukkit:pl
        // extra" gives args[0] = "/bukkit:pl".
        String[] args = e.getMessage().split(" ");
        // The name lists are rebuilt on every event. Each entry is lowercased and prefixed with
        // "/" and then compared ignoring case, so the capital in "About" has no effect. No name
        // appears in two lists, so one command matches at most one group and gets one reply.
        List<String> pluginscmd = new ArrayList<String>();
        pluginscmd.add("pl");
        pluginscmd.add("plugins");
        pluginscmd.add("bukkit:pl");
        pluginscmd.add("bukkit:plugins");
        List<String> version = new ArrayList<String>();
        version.add("ver");
        version.add("version");
        version.add("bukkit:ver");
        version.add("bukkit:version");
        version.add("icanhasbukkit");
        List<String> about = new ArrayList<String>();
        about.add("About");
        about.add("bukkit:About");
        List<String> qmark = new ArrayList<String>();
        qmark.add("?");
        qmark.add("bukkit:?");
        List<String> help = new ArrayList<String>();
        help.add("help");
        help.add("bukkit:help");
        // Permission holders bypass every group below; for everyone else, each group is switched
        // on separately by its own boolean config key.
        if (!e.getPlayer().hasPermission("AntiPluginLookUp.Allow")) {
            // A missing or false boolean key leaves that group's commands unblocked; commands in
            // no list always pass through.
            if (getConfig().getBoolean("BlockiereHilfe")) {
                for (String s : help) {
                    if (args[0].equalsIgnoreCase("/" + s.toLowerCase())) {
                        // The Hilfe text supports & colour codes, %player% and %break%, which
                        // becomes a line break in the chat message.
                        e.getPlayer().sendMessage(getConfig().getString("Hilfe").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getPlayerListName()).replaceAll("%break%", "\n"));
                        e.setCancelled(true);
                    }
                }
            }
            // The plugin-list group covers pl and plugins, with and without the bukkit: namespace.
            if (getConfig().getBoolean("BlockierePlugins")) {
                for (String s : pluginscmd) {
                    if (args[0].equalsIgnoreCase("/" + s.toLowerCase())) {
                        e.getPlayer().sendMessage(getConfig().getString("Plugins").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getPlayerListName()).replaceAll("%break%", "\n"));
                        e.setCancelled(true);
                    }
                }
            }
            // The version group also includes icanhasbukkit alongside ver and version and their
            // bukkit: forms.
            if (getConfig().getBoolean("BlockiereVersion")) {
                for (String s : version) {
                    if (args[0].equalsIgnoreCase("/" + s.toLowerCase())) {
                        player.sendMessage(getConfig().getString("Version").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getPlayerListName()).replaceAll("%break%", "\n"));
                        e.setCancelled(true);
                    }
                }
            }
            // The about group only has the bare and bukkit: forms; anything else passes through.
            if (getConfig().getBoolean("BlockiereAbout")) {
                for (String s : about) {
                    if (args[0].equalsIgnoreCase("/" + s.toLowerCase())) {
                        player.sendMessage(getConfig().getString("About").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getPlayerListName()).replaceAll("%break%", "\n"));
                        e.setCancelled(true);
                    }
                }
            }
            // The question-mark group blocks "/?" and "/bukkit:?" and replies with the
            // FrageZeichen text.
            if (getConfig().getBoolean("BlockiereFrageZeichen")) {
                for (String s : qmark) {
                    if (args[0].equalsIgnoreCase("/" + s.toLowerCase())) {
                        player.sendMessage(getConfig().getString("FrageZeichen").replaceAll("&", "§").replaceAll("%player%", e.getPlayer().getPlayerListName()).replaceAll("%break%", "\n"));
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    /**
     * Branches first on the configured language (Sprache) to pick the wording, then on the first
     * argument: reload, help, or language/Sprache; no argument shows plugin info. Sprache must be
     * set, because switching on a null String throws NullPointerException. The method always
     * returns true, so Bukkit never prints the usage text from the plugin description.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("antipluginlookup")){
            switch (getConfig().getString("Sprache")){
                case "English":
                    if (args.length>=1){
                        if (args[0].equalsIgnoreCase("reload")){
                            if(sender.hasPermission("AntiPluginLookUp.Reload")){
                                // reloadConfig re-reads the file from disk and drops any unsaved
                                // in-memory changes. The inner switch then checks the language
                                // just loaded, so the reply is in the new file's language rather
                                // than the branch's own.
                                this.reloadConfig();
                                switch (getConfig().getString("Sprache")){
                                    case "Deutsch":
                                        sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + " Die Config-Datei wurde gereloaded!");
                                        break;
                                    case "English" :
                                        sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + " The Config was reloaded!");
                                        break;
                                    // If the reloaded language is neither English nor Deutsch,
                                    // Sprache is set to Deutsch, saved, and reloaded. This way the
                                    // next command takes the German branch instead of reaching the
                                    // outer default, which would disable the plugin.
                                    default:
                                    sender.sendMessage("§bServer §8| §cError trying to load language \"" + getConfig().getString("Sprache") + "\"!\nChanging to German!"
                                            + "\n§bServer §8| §cFehler beim Laden der Sprache \"" + getConfig().getString("Sprache") + "\"!" +
                                            "\nWechsle zu Deutsch!");
                                    getConfig().set("Sprache", "Deutsch");
                                    this.saveConfig();
                                    this.reloadConfig();
                                }

                            }else{
                                // A KeineRechte value of the literal text "null" makes the reply
                                // copy the vanilla unknown-command text, so the command looks as
                                // if it does not exist. Any other value is sent with colour codes
                                // and %player% filled in.
                                String conf = getConfig().getString("KeineRechte");
                                if(conf.equals("null")){
                                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                                }else {
                                    sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()));
                                }
                            }
                        }else  if (args[0].equalsIgnoreCase("help")){
                            if (sender.hasPermission("AntiPluginLookUp.Help")){
                                // The help lines use commandLabel, so they show whichever alias
                                // the sender typed.
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " help | Shows this Message!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " language | Changes the language!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " reload | Reloads the Config!");
                            }else{
                                String conf = getConfig().getString("KeineRechte");
                                if(conf.equals("null")){
                                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                                }else {
                                    sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()));
                                }
                            }
                        }else if(args[0].equalsIgnoreCase("language")||args[0].equalsIgnoreCase("Sprache")){
                            // A second argument is needed; with only "language" the sender gets
                            // the syntax line instead.
                            if(args.length>1){
                                if("Deutsch".equalsIgnoreCase(args[1])){
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "Die Sprache wurde auf Deutsch gesetzt!");
                                    // The change is set in memory, written to configFile, and then
                                    // reloadConfig and load re-read it. The reply is sent before
                                    // the save, so it appears even if saving fails; IO errors are
                                    // only printed to the console.
                                    getConfig().set("Sprache", "Deutsch");
                                    try {
                                        getConfig().save(configFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    this.reloadConfig();
                                    try {
                                        getConfig().load(configFile);
                                    } catch (IOException | InvalidConfigurationException exception) {
                                        exception.printStackTrace();
                                    }
                                } else if("English".equalsIgnoreCase(args[1])) {
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "The language was set to english!");
                                    getConfig().set("Sprache", "English");
                                    try {
                                        getConfig().save(configFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    this.reloadConfig();
                                    try {
                                        getConfig().load(configFile);
                                    } catch (IOException | InvalidConfigurationException exception) {
                                        exception.printStackTrace();
                                    }
                                } else {
                                    // For any value other than Deutsch or English, the typed value
                                    // is echoed back with the accepted choices.
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + " " + commandLabel + " " + "+" + " " + args[1] + " <Deutsch|English>");
                                }
                            } else {
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "Syntax: /" + commandLabel + " " + "language" + " <Deutsch|English");
                            }
                        }
                    }else{
                        // With no arguments, senders with the Use permission get a short info
                        // block; others get the same no-permission handling as above.
                        if(sender.hasPermission("AntiPluginLookUp.Use")){
                            sender.sendMessage("§cAntiPluginLookUp");
                            sender.sendMessage("§cVersion 1.4");
                            sender.sendMessage("§cby ExampleDev");
                        }else{
                            String conf = getConfig().getString("KeineRechte");
                            if(conf.equalsIgnoreCase("null")){
                                sender.sendMessage("Unknown command. Type \"/help\" for help.");
                            }else{
                                sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()));
                            }
                        }
                    }
                    break;
                // Mirrors the English branch, but also accepts "hilfe" and lists the German
                // aliases in help. Reload replies use a fixed server prefix instead of the Prefix
                // key, and the no-permission texts here also replace %break%.
                case "Deutsch":
                    if (args.length>=1){
                        if (args[0].equalsIgnoreCase("reload")){
                            if(sender.hasPermission("AntiPluginLookUp.Reload")){
                                this.reloadConfig();
                                // As in the English branch, the reply language follows the freshly
                                // reloaded file, not the Deutsch branch that was taken.
                                switch (getConfig().getString("Sprache")){
                                    case "Deutsch":
                                        sender.sendMessage("§bServer §8| §cDie Config-Datei wurde gereloaded!");
                                        break;
                                    case "English" :
                                        sender.sendMessage("§bServer §8| §cThe Config was reloaded!");
                                        break;
                                    default:
                                        sender.sendMessage("§bServer §8| §cError trying to load language \"" + getConfig().getString("Sprache")
                                                + "\"!\nChanging to German!" +
                                                "\n§bServer §8| §cFehler beim Laden der Sprache \"" +
                                                getConfig().getString("Sprache") + "\"!" +
                                                "\nWechsle zu Deutsch!");
                                        // Falls back to Deutsch and persists it, so the outer
                                        // switch sees a known language on the next use.
                                        getConfig().set("Sprache", "Deutsch");
                                        this.saveConfig();
                                        this.reloadConfig();
                                }

                            }else{
                                String conf = getConfig().getString("KeineRechte");
                                if(conf.equals("null")){
                                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                                }else {
                                    sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n"));
                                }
                            }
                        }else  if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("hilfe")){
                            if (sender.hasPermission("AntiPluginLookUp.Help")){
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " help | Zeigt diese Nachricht!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " hilfe | Zeigt diese Nachricht!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " language | Ändert die Sprache!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " sprache | Ändert die Sprache!");
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + commandLabel + " reload | Reloaded die Config-Datei!");
                            }else{
                                String conf = getConfig().getString("KeineRechte");
                                if(conf.equals("null")){
                                    sender.sendMessage("Unknown command. Type \"/help\" for help.");
                                }else {
                                    sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n"));
                                }
                            }
                        }else if(args[0].equalsIgnoreCase("language")||args[0].equalsIgnoreCase("Sprache")){
                            // Handles the language change in the same way as the English branch:
                            // set, save to configFile, reload, then load again.
                            if(args.length>1){
                                if("Deutsch".equalsIgnoreCase(args[1])){
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "Die Sprache wurde auf Deutsch gesetzt!");
                                    getConfig().set("Sprache", "Deutsch");
                                    try {
                                        getConfig().save(configFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    this.reloadConfig();
                                    try {
                                        getConfig().load(configFile);
                                    } catch (IOException | InvalidConfigurationException exception) {
                                        exception.printStackTrace();
                                    }
                                } else if("English".equalsIgnoreCase(args[1])) {
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "The language was set to english!");
                                    getConfig().set("Sprache", "English");
                                    try {
                                        getConfig().save(configFile);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    this.reloadConfig();
                                    try {
                                        getConfig().load(configFile);
                                    } catch (IOException | InvalidConfigurationException exception) {
                                        exception.printStackTrace();
                                    }
                                } else {
                                    sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "/" + " " + commandLabel + " " + "+" + " " + args[1] + " <Deutsch|English>");
                                }
                            } else {
                                sender.sendMessage(getConfig().getString("Prefix").replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n") + "Syntax: /" + commandLabel + " " + "language" + " <Deutsch|English");
                            }
                        }
                    }else{
                        if(sender.hasPermission("AntiPluginLookUp.Use")){
                            sender.sendMessage("§cAntiPluginLookUp");
                            sender.sendMessage("§cVersion 1.4-SNAPSHOT");
                            sender.sendMessage("§cby ExampleDev");
                        }else{
                            String conf = getConfig().getString("KeineRechte");
                            if(conf.equalsIgnoreCase("null")){
                                sender.sendMessage("Unknown command. Type \"/help\" for help.");
                            }else{
                                sender.sendMessage(conf.replaceAll("&", "§").replaceAll("%player%", sender.getName()).replaceAll("%break%", "\n"));
                            }
                        }
                    }
                    break;
                   // An unknown top-level language shows both-language errors listing the valid
                   // names, then disables this plugin by looking it up by name in the plugin
                   // manager.
                   default:
                       sender.sendMessage("§bServer §8| §cError trying to load language \"" + getConfig().getString("Sprache")
                               + "\"!\nDoes it exist?" + "\n§bServer §8| §cFehler beim Laden der Sprache \"" +
                               getConfig().getString("Sprache") + "\"!\nExistiert sie?\nEnglish\nDeutsch");
                       Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("AntiPluginLookUp"));
            }
        }
        return true;
    }

    /**
     * Offers suggestions for the plugin's own command only. For the first argument the choice
     * rests on its first letter alone: "l" or "lx" gives ["language"], and an empty or unmatched
     * start gives all three subcommands.
     */
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> tabcomplete = new ArrayList<String>();
        if (cmd.getName().equalsIgnoreCase("antipluginlookup")) {
            if (args.length == 1) {
                if (args[0].toLowerCase().startsWith("h")) {
                    tabcomplete.add("help");
                    return tabcomplete;
                } else if (args[0].toLowerCase().startsWith("l")) {
                    tabcomplete.add("language");
                    return tabcomplete;
                } else if (args[0].toLowerCase().startsWith("r")) {
                    tabcomplete.add("reload");
                    return tabcomplete;
                } else {
                    tabcomplete.add("help");
                    tabcomplete.add("language");
                    tabcomplete.add("reload");
                    return tabcomplete;
                }
            }
            if (args.length == 2) {
                // Language names are only offered after "language"; "sprache" or any other first
                // word falls through to the one-empty-string list. For example, "language e" gives
                // ["english"], and "language x" gives both names.
                if (args[0].equalsIgnoreCase("language")) {
                    if (args[1].toLowerCase().startsWith("d")) {
                        tabcomplete.add("deutsch");
                        return tabcomplete;
                    }
                    if (args[1].toLowerCase().startsWith("e")) {
                        tabcomplete.add("english");
                        return tabcomplete;
                    }
                  tabcomplete.add("deutsch");
                  tabcomplete.add("english");
                  return tabcomplete;
                }
                // A list holding one empty string offers no real word, for a second argument after
                // anything but "language" and for any further argument.
                return Collections.singletonList("");
            }
            if (args.length > 2) {
                return Collections.singletonList("");
            }
        }
        // Reached only when the command name differs or no arguments were passed, and then returns
        // an empty list.
        return tabcomplete;
    }
}
