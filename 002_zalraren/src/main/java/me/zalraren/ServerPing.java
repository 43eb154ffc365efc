/*
 * Replaces the hover player list of each server-list ping with a message built from the config's
 * Lines entry, and adds a /pcm command to show or reload it. onEnable reads the lines into the
 * lines field, joins them into the message field, and registers a ProtocolLib listener on outgoing
 * server-info packets. handlePing then writes message into each ping as it is sent. The /pcm load
 * path reloads the config, unregisters this plugin's listeners and calls onEnable again, so the
 * fields and the listener are rebuilt together.
 */
package me.zalraren;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ServerPing extends JavaPlugin {
	
	/**
	 * Raw config lines, still holding & codes, kept so view can list each one; refreshed only when
	 * onEnable runs.
	 */
	List<String> lines;
	
	
	/**
	 * Written by onEnable and read by handlePing on the packet thread rather than the main server
	 * thread.
	 */
	private String message = "";

	public void onEnable() {
		File configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			this.saveDefaultConfig();
		}
		FileConfiguration config = this.getConfig();
		config.addDefault("Lines", Arrays.asList(lines));
		lines = this.getConfig().getStringList("Lines");

		// Each & becomes § and lines are joined with §r and a newline, so one line's formatting
		// ends before the next; for example &aHi and &bBye give §aHi§r\n§bBye. An empty list
		// leaves the message empty.
		String str = "";
		if (lines.size() > 0) {
			str = lines.get(0).replace('&', '§');
			for (int i = 1; i < lines.size(); i++) {
				str += "§r\n" + lines.get(i).replace('&', '§');
			}
		}

		message = str;

		ProtocolLibrary.getProtocolManager().addPacketListener(
				new PacketAdapter(/*
				 * Here is where WE (the plugin) are added as a listener
				 */
				this,
				ListenerPriority.NORMAL,
				Arrays.asList(
						// we want this packet
						PacketType.Status.Server.OUT_SERVER_INFO),
						ListenerOptions.ASYNC /*
						 * ASYNC means it runs on the thread receiving the packet, not the main server thread
						 */) {
			@Override
			public void onPacketSending(PacketEvent event) {
				ServerPing.this.handlePing(event.getPacket().getServerPings().read(0));
			}
		});
	}

	public void onDisable() {

	}

	private void handlePing(WrappedServerPing ping) {
		// The whole joined message is the name of one profile, so the sample always holds exactly
		// one entry.
		ping.setPlayers(Arrays.asList(new WrappedGameProfile("id1", message))); // the player list shown on hover becomes the message
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("pcm")) { // If the player typed /pcm then do the following...
			return pcmMain(sender, args);
		} else {
			// Returning false lets Bukkit reply with the command's usage text.
			return false;
		}
	}

	private boolean pcmMain(CommandSender sender, String[] args) {
		// With no argument the description and usage are printed; subcommand names are compared in
		// lower case, so VIEW also matches.
		if (args.length == 0) {
			sender.sendMessage(getCommand("pcm").getDescription() + " Useage: " + getCommand("pcm").getUsage());
			return true;
		} else if (args[0].toLowerCase().equals("view")) {
			return viewMessage(sender, args);
		} else if (args[0].toLowerCase().equals("load")) {
			return loadFromConfig(sender, args);
		} else if (args[0].toLowerCase().equals("help")) {
			return help(sender, args);
		} else {
			sender.sendMessage("That isn't a registered command in PlayerCountMessage, try /pcm help for help");
			return true;
		}
	}

	

	private boolean help(CommandSender sender, String[] args) {
		sender.sendMessage("This is the help command.\n"
				+ "There are only two commands:\n"
				+ "	§6/pcm view §rviews the current message.\n"
				+ "	§6/pcm load §rloads the message from the config (You can only change it from config)");
		return true;
	}

	private boolean viewMessage(CommandSender sender, String[] args) {
		sender.sendMessage("Message in config is: ");
		// Lists the lines read at the last load, numbered from 0, not the file's current contents.
		for (int i = 0; i < lines.size(); i++) {
			sender.sendMessage("§6Line " + i + ": §r" + lines.get(i).replace('&', '§'));
		}
		sender.sendMessage("You can only change the message from the config");
		return true;
	}

	private boolean loadFromConfig(CommandSender sender, String[] args) {
		reloadConfig();
		// Listeners are removed first because onEnable registers a new one, which would otherwise
		// sit beside the old.
		ProtocolLibrary.getProtocolManager().removePacketListeners(this);
		this.onEnable(); // Saves the message in config to the message
		sender.sendMessage("Config has been updated, view with /pcm view");
		return true;
	}
	

	
}
