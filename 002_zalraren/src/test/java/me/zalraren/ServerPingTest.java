/*
 * JUnit tests that load the plug-in into a StandInServer on a fresh temporary folder before each
 * test and check that pcm view and the ping hover follow config.yml, which pcm load reads again.
 */
package me.zalraren;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.StandInServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerPingTest {
	/**
	 * Last line of every pcm view reply.
	 */
	private static final String VIEW_END = "You can only change the message from the config";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private StandInServer server;

	@Before
	public void enable() throws Exception {
		server = new StandInServer(folder.getRoot());
		server.load(new File("target/classes"));
	}

	@Test
	public void pingShowsAllLinesInOneEntry() {
		// Both lines of the default config come in one entry joined by a newline, with §r only
		// before the break.
		assertEquals(Arrays.asList("§6Welcome to the server!§r\n§7Have fun"), server.ping());
	}

	@Test
	public void viewAndLoadFollowTheFile() throws Exception {
		assertEquals(Arrays.asList("Message in config is: ", "§6Line 0: §r§6Welcome to the server!", "§6Line 1: §r§7Have fun", VIEW_END), server.run("pcm view"));
		Files.write(new File(folder.getRoot(), "PlayerCountMessage/config.yml").toPath(), "Lines:\n- '&aNew'\n".getBytes(StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("Config has been updated, view with /pcm view"), server.run("pcm load"));
		assertEquals(Arrays.asList("Message in config is: ", "§6Line 0: §r§aNew", VIEW_END), server.run("pcm view"));
		// A single line gets no §r, so §r goes between lines and not after the last one.
		assertEquals(Arrays.asList("§aNew"), server.ping());
	}

	@Test
	public void pcmAloneHelpAndUnknownAnswer() {
		assertEquals(Arrays.asList("Shows the lines of the server-list hover message. Useage: /pcm [view|load|help]"), server.run("pcm"));
		// pcm help answers with one string of several lines; only its first line is checked.
		assertEquals("This is the help command.", server.run("pcm help").get(0).split("\n")[0]);
		assertEquals(Arrays.asList("That isn't a registered command in PlayerCountMessage, try /pcm help for help"), server.run("pcm frob"));
	}
}
