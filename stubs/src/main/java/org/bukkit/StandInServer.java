// Stand-in for the host (not a real Minecraft server): loads one plug-in, enables it, ticks its
// scheduler 20 times a second on one main thread, runs console lines between ticks and answers
// server-list pings. Tests use it in-process: load, run, tick, ping, stop.
package org.bukkit;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements CommandSender {
	/** The server that the static Bukkit and ProtocolLib calls reach: the one created last. */
	public static StandInServer current;
	public final ProtocolManager protocol = new ProtocolManager();
	final List<Player> players = new ArrayList<Player>();
	private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<BukkitRunnable, long[]>();
	private final List<String> said = new ArrayList<String>();
	private final File pluginsFolder;
	private JavaPlugin plugin;
	private long ticks;

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		current = this;
	}

	/** Reads plugin.yml from a plug-in jar or classes folder, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Command> commands = new HashMap<String, Command>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Map<String, Object> info = entry.getValue();
			commands.put(entry.getKey().toLowerCase(), new Command(entry.getKey(), String.valueOf(info.get("description")), String.valueOf(info.get("usage")), plugin));
		}
		plugin.init(new File(pluginsFolder, (String) description.get("name")), loader, commands);
		plugin.onEnable();
	}

	public void schedule(BukkitRunnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
	}

	public void cancel(BukkitRunnable task) {
		tasks.remove(task);
	}

	public void tick() {
		ticks++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks.keySet())) {
			long[] when = tasks.get(task);
			if (when != null && when[0] <= ticks) {
				when[0] += when[1];
				task.run();
			}
		}
	}

	/** Runs one console line (join NAME, ping, or a plug-in command) and returns what the console was told. */
	public List<String> run(String line) {
		said.clear();
		String[] words = line.trim().split(" ");
		try {
			if (words[0].equals("join")) {
				players.add(new Player(words[1]));
				sendMessage(words[1] + " joined the game");
			} else if (words[0].equals("ping")) {
				sendMessage("Players online: " + players.size());
				for (String entry : ping()) {
					sendMessage(entry);
				}
			} else {
				Command command = plugin.getCommand(words[0]);
				if (command == null) {
					sendMessage("Unknown command: " + words[0]);
				} else {
					command.getExecutor().onCommand(this, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			}
		} catch (RuntimeException e) {
			sendMessage("An internal error occurred while running this command: " + e);
		}
		return new ArrayList<String>(said);
	}

	/** Answers a server-list ping: the hover sample starts as the online players' names and goes through the listeners. */
	public List<String> ping() {
		List<WrappedGameProfile> sample = new ArrayList<WrappedGameProfile>();
		for (Player player : players) {
			sample.add(new WrappedGameProfile(player.getName(), player.getName()));
		}
		WrappedServerPing answer = new WrappedServerPing();
		answer.setPlayers(sample);
		protocol.onPacketSending(PacketType.Status.Server.OUT_SERVER_INFO, new PacketEvent(new PacketContainer(answer)));
		List<String> hover = new ArrayList<String>();
		for (WrappedGameProfile profile : answer.getPlayers()) {
			hover.add(profile.getName());
		}
		return hover;
	}

	public void stop() {
		plugin.onDisable();
	}

	@Override
	public void sendMessage(String message) {
		said.add(message);
	}

	/** Starts the plug-in jar given, with its data under plugins/, and takes console lines from standard input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("plugins"));
		server.load(new File(args[0]));
		BlockingQueue<String> console = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null; ) {
					console.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			console.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			long next = System.currentTimeMillis() + 50;
			server.tick();
			for (String line; (line = console.poll()) != null; ) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				if (!line.trim().isEmpty()) {
					server.run(line).forEach(out::println);
				}
			}
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
