/*
 * JUnit tests that start a StandInServer on a fresh temporary folder, load the plug-in from
 * target/classes, and compare the console replies to pcm commands with the Lines list in
 * config.yml on disk and with the server-list ping hover entries. enable runs before each test, so
 * each test starts from the default config copied into an empty data folder, with no players
 * joined.
 */
package me.zalraren;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ServerPingTest {
	/**
	 * Reply to pcm view for the untouched default config: colour codes are turned into § but get
	 * no trailing §r, unlike the ping entries.
	 */
	private static final List<String> DEFAULT_VIEW = Arrays.asList("Current message is: ", "Line 0: §6Welcome to the server!", "Line 1: §b%player% is online", "Line 2: §7Have fun");
	private static final List<String> NOT_A_LINE = Arrays.asList("That's not a line, view the current message with /pcm view");
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;
	private File config;

	@Before
	public void enable() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/classes"));
		config = new File(folder.getRoot(), "PlayerCountMessage/config.yml");
	}

	private List<String> tickAndPing() {
		server.tick();
		return server.ping();
	}

	/**
	 * Reads the raw YAML back, so edits are checked in their stored &-code form rather than
	 * through the plug-in.
	 */
	private Object linesOnDisk() throws IOException {
		try (Reader reader = Files.newBufferedReader(config.toPath())) {
			return ((Map<?, ?>) new Yaml().load(reader)).get("Lines");
		}
	}

	@Test
	public void defaultConfigIsCopiedAndPingFillsPlayerLines() throws Exception {
		assertEquals(Arrays.asList("&6Welcome to the server!", "&b%player% is online", "&7Have fun"), linesOnDisk());
		// With no players online the %player% line is left out, and each remaining entry has &
		// turned into § and §r appended.
		assertEquals(Arrays.asList("§6Welcome to the server!§r", "§7Have fun§r"), tickAndPing());
		server.run("pcm add &e%player% too");
		server.run("join Alice");
		// After Alice joins, the %player% line is filled with her name; the line added by pcm add
		// is not among the three entries expected.
		assertEquals(Arrays.asList("§6Welcome to the server!§r", "§bAlice is online§r", "§7Have fun§r"), tickAndPing());
		// Ticks on a second thread while this thread keeps pinging, so every ping taken during the
		// ticking must still show exactly three entries.
		Thread timer = new Thread(() -> {
			for (int i = 0; i < 100000; i++) {
				server.tick();
			}
		});
		timer.start();
		while (timer.isAlive()) {
			assertEquals(3, server.ping().size());
		}
	}

	@Test
	public void addSetAndDeleteChangeViewFileAndPing() throws Exception {
		assertEquals(Arrays.asList("Added \"§aHello there§r\""), server.run("pcm add &aHello there"));
		assertEquals(Arrays.asList("Changed Line 0 to \"§cFirst line§r\""), server.run("pcm set 0 &cFirst line"));
		assertEquals(Arrays.asList("Removed line 1; &b%player% is online"), server.run("pcm delete 1"));
		// set replaced index 0, delete 1 moved Have fun up to 1, and the added line stayed last at
		// 2.
		assertEquals(Arrays.asList("Current message is: ", "Line 0: §cFirst line", "Line 1: §7Have fun", "Line 2: §aHello there"), server.run("pcm view"));
		assertEquals(Arrays.asList("&cFirst line", "&7Have fun", "&aHello there"), linesOnDisk());
		assertEquals(Arrays.asList("§cFirst line§r", "§7Have fun§r", "§aHello there§r"), tickAndPing());
	}

	@Test
	public void missingOrPastEndIndexAnswersAndChangesNothing() {
		assertEquals(Arrays.asList("You need to specify which line to delete"), server.run("pcm delete"));
		// Index 3 is one past the last of the three default lines, which run from 0 to 2.
		assertEquals(NOT_A_LINE, server.run("pcm delete 3"));
		assertEquals(NOT_A_LINE, server.run("pcm set 3 &aNew"));
		assertEquals(DEFAULT_VIEW, server.run("pcm view"));
	}

	@Test
	public void loadReadsTheFileAndSaveWritesIt() throws Exception {
		Files.write(config.toPath(), "Lines:\n- '&aFrom disk'\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("Reloaded the config, view with /pcm view"), server.run("pcm load"));
		assertEquals(Arrays.asList("Current message is: ", "Line 0: §aFrom disk"), server.run("pcm view"));
		assertEquals(Arrays.asList("§aFrom disk§r"), tickAndPing());
		config.delete();
		assertEquals(Arrays.asList("Saved current message to the config"), server.run("pcm save"));
		assertEquals(Arrays.asList("&aFrom disk"), linesOnDisk());
	}

	@Test
	public void pcmAloneHelpAndUnknownAnswer() {
		assertEquals(Arrays.asList("Shows and edits the lines of the server-list hover message. Useage: /pcm [view|load|save|add|delete|set|help]"), server.run("pcm"));
		List<String> help = server.run("pcm help");
		assertEquals("Player Count Message Commands:", help.get(0));
		assertEquals(8, help.size());
		assertEquals(Arrays.asList("That isn't a registered command in PlayerCountMessage, try /pcm help for help"), server.run("pcm frob"));
	}
}
