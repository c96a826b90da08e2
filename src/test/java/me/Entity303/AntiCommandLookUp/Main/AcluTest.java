/*
 * Drives the plugin end to end through the in-process server. Before each test the config file is
 * deleted and the plugin is loaded and enabled from the test class path. Console lines then go
 * through Server.dispatch while run captures System.out, and the captured text is compared with
 * expected lines built by lines. Tests change settings by editing the file text and sending
 * antipluginlookup reload, and after each test the plugin is disabled.
 */
package me.Entity303.AntiCommandLookUp.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Loads the plugin as the stand-in server does, in a fresh plugins/ folder, and drives it with console lines.
class AcluTest {

    /**
     * Relative to the working directory; it is the path JavaPlugin.init builds for a plugin named
     * AntiPluginLookUp.
     */
    private static final Path CONFIG = Path.of("plugins/AntiPluginLookUp/config.yml");
    private static final String PREFIX = "§bServer §8| §c";
    /**
     * The reply Server.command sends when no enabled plugin has the command, so it shows that a
     * line was not blocked by the plugin.
     */
    private static final String UNKNOWN = "Unknown command. Type \"/help\" for help.";

    @BeforeEach
    void start() throws Exception {
        // saveDefaultConfig copies the bundled file only when none exists, so deleting it first
        // keeps edits made by an earlier test out of this one.
        Files.deleteIfExists(CONFIG);
        // Each test creates a new plugin instance, which PluginManager stores under its name in
        // place of the previous test's instance.
        Bukkit.getPluginManager().loadPlugin(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        // The server is static and outlives each test, and any handlers or packet listeners this
        // instance registered stay in their lists, so disabling it is what makes callEvent,
        // receiveClientPacket and find skip them later.
        Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("AntiPluginLookUp"));
    }

    /**
     * Replies arrive through println in Sender.sendMessage, so swapping System.out collects them;
     * finally restores the real stream even when a dispatch throws, and later lines are then not
     * run.
     */
    private static String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Bukkit.getServer().dispatch(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Every line ends with the separator as println writes it, so lines("a", "b") is a, separator,
     * b, separator, equal to two printed messages.
     */
    private static String lines(String... lines) {
        return String.join(System.lineSeparator(), lines) + System.lineSeparator();
    }

    private static void edit(String from, String to) throws Exception {
        // Replaces every occurrence in the raw text; when from is absent the file stays unchanged
        // and only a later assertion shows it.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace(from, to));
    }

    @Test
    void startWritesTheDefaultConfigAndAnswers() throws Exception {
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(CONFIG));
        // guest was never opped, so Sender.hasPermission is false; the last three lines answer the
        // console, whose replies carry no name tag.
        assertEquals(lines("[guest] " + PREFIX + "Die Version ist geheim, guest!",
                "[guest] " + PREFIX + "Die Befehlsvorschau ist gesperrt, guest!",
                "§cAntiPluginLookUp", "§cVersion 1.4-SNAPSHOT", "§cby ExampleDev"),
                run("chat guest /ver", "tab guest /ver", "antipluginlookup"));
    }

    @Test
    void tabCompletionIsHiddenFromPlayersWithoutAllow() throws Exception {
        String hidden = "[guest] " + PREFIX + "Die Befehlsvorschau ist gesperrt, guest!";
        assertEquals(lines(hidden, hidden, hidden, "[guest] language"),
                run("tab guest /ver", "tab guest /bukkit:version ", "tab guest /antipluginlookup", "tab guest /antipluginlookup l"));
        // tab admin /ver prints nothing because Server.tab completes only once a space follows the
        // name; the trailing space splits, with limit -1, into the name and an empty argument,
        // which is expected to yield all three subcommands.
        assertEquals(lines("[admin] help, language, reload"), run("op admin", "tab admin /ver", "tab admin /antipluginlookup "));
    }

    @Test
    void lookupCommandsAreBlocked() throws Exception {
        // Upper case, a plugin prefix and extra arguments are expected to be blocked as well; the
        // plugins reply takes two lines.
        assertEquals(lines("[guest] " + PREFIX + "Die Plugins sind geheim, guest!", "§7Frag ein Teammitglied.",
                "[guest] " + PREFIX + "Die Version ist geheim, guest!",
                "[guest] " + PREFIX + "Die Version ist geheim, guest!",
                "[guest] " + PREFIX + "Hilfe gibt es im Forum.",
                "[guest] " + PREFIX + "Hilfe gibt es im Forum."),
                run("chat guest /BUKKIT:PL", "chat guest /version x", "chat guest /about", "chat guest /?", "chat guest /help"));
        // With plugin blocking switched off and reloaded, /pl reaches the server, which has no
        // such command.
        edit("BlockierePlugins: true", "BlockierePlugins: false");
        assertEquals(lines(PREFIX + "Die Config-Datei wurde gereloaded!", "[guest] " + UNKNOWN, "[admin] " + UNKNOWN),
                run("antipluginlookup reload", "chat guest /pl", "op admin", "chat admin /icanhasbukkit"));
    }

    @Test
    void infoNeedsUse() throws Exception {
        assertEquals(lines("[guest] " + PREFIX + "Dazu hast du keine Rechte, guest!"), run("chat guest /antipluginlookup"));
        // The message becomes the text null, after which a guest is expected to get the
        // unknown-command reply.
        edit("KeineRechte: '&bServer &8| &cDazu hast du keine Rechte, %player%!'", "KeineRechte: 'null'");
        assertEquals(lines(PREFIX + "Die Config-Datei wurde gereloaded!", "[guest] " + UNKNOWN),
                run("antipluginlookup reload", "chat guest /antipluginlookup"));
    }

    @Test
    void helpFollowsTheLanguage() throws Exception {
        // From the console the German help lists both aliases of each subcommand, while a guest is
        // refused.
        assertEquals(lines(PREFIX + "/antipluginlookup help | Zeigt diese Nachricht!",
                PREFIX + "/antipluginlookup hilfe | Zeigt diese Nachricht!",
                PREFIX + "/antipluginlookup language | Ändert die Sprache!",
                PREFIX + "/antipluginlookup sprache | Ändert die Sprache!",
                PREFIX + "/antipluginlookup reload | Reloaded die Config-Datei!",
                "[guest] " + PREFIX + "Dazu hast du keine Rechte, guest!"),
                run("antipluginlookup hilfe", "chat guest /antipluginlookup help"));
        // After switching to English, help and hilfe both print the English list, which has no
        // German aliases.
        assertEquals(lines(PREFIX + "The language was set to english!",
                PREFIX + "/antipluginlookup help | Shows this Message!",
                PREFIX + "/antipluginlookup language | Changes the language!",
                PREFIX + "/antipluginlookup reload | Reloads the Config!"),
                run("antipluginlookup language English", "antipluginlookup help", "antipluginlookup hilfe"));
    }

    @Test
    void reloadReadsTheFile() throws Exception {
        edit("Die Version ist geheim, %player%!'", "Nein.'");
        assertEquals(lines(PREFIX + "Die Config-Datei wurde gereloaded!", "[guest] " + PREFIX + "Nein."),
                run("antipluginlookup reload", "chat guest /ver"));
        // The language is read on reload, so the reload message itself is already in English.
        edit("Sprache: Deutsch", "Sprache: English");
        assertEquals(lines(PREFIX + "The Config was reloaded!", PREFIX + " The Config was reloaded!"),
                run("antipluginlookup reload", "antipluginlookup reload"));
        edit("Sprache: English", "Sprache: Klingon");
        // Only the start is compared, since more output follows the error line.
        assertTrue(run("antipluginlookup reload").startsWith("§bServer §8| §cError trying to load language \"Klingon\"!"));
        assertTrue(Files.readString(CONFIG).contains("Sprache: Deutsch"));
    }

    @Test
    void languageIsSavedToTheFile() throws Exception {
        assertEquals(lines(PREFIX + "The language was set to english!", "§cAntiPluginLookUp", "§cVersion 1.4", "§cby ExampleDev"),
                run("antipluginlookup language English", "antipluginlookup"));
        assertTrue(Files.readString(CONFIG).contains("Sprache: English"));
        // Lower-case sprache deutsch is accepted; language without an argument and an unknown
        // language each print a syntax line.
        assertEquals(lines(PREFIX + "Die Sprache wurde auf Deutsch gesetzt!", "§cAntiPluginLookUp", "§cVersion 1.4-SNAPSHOT", "§cby ExampleDev",
                PREFIX + "Syntax: /antipluginlookup language <Deutsch|English",
                PREFIX + "/ antipluginlookup + Klingon <Deutsch|English>"),
                run("antipluginlookup sprache deutsch", "antipluginlookup", "antipluginlookup language", "antipluginlookup language Klingon"));
        assertTrue(Files.readString(CONFIG).contains("Sprache: Deutsch"));
    }

    @Test
    void tabCompletionOfTheCommand() throws Exception {
        // help x completes to an empty list, and String.join of an empty list is the empty string,
        // so the last reply is only the name tag.
        assertEquals(lines("[admin] help, language, reload", "[admin] reload", "[admin] deutsch, english", "[admin] english", "[admin] "),
                run("op admin", "tab admin /antipluginlookup x", "tab admin /antipluginlookup r",
                        "tab admin /antipluginlookup language ", "tab admin /antipluginlookup language e", "tab admin /antipluginlookup help x"));
    }

    @Test
    void unknownLanguageDisablesThePlugin() throws Exception {
        // stop disables the instance start loaded; its config file stays, so the edit is in place
        // when the next load reads it.
        stop();
        edit("Sprache: Deutsch", "Sprache: Klingon");
        Bukkit.getPluginManager().loadPlugin(getClass().getClassLoader());
        assertTrue(run("antipluginlookup").startsWith("§bServer §8| §cError trying to load language \"Klingon\"!"));
        // Three lines give two replies: tab guest /ver prints nothing, since Server.tab completes
        // only after a space.
        assertEquals(lines(UNKNOWN, "[guest] " + UNKNOWN), run("antipluginlookup", "chat guest /pl", "tab guest /ver"));
    }
}
