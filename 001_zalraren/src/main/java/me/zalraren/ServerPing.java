/*
 * The plugin entry point. On enable it loads the config, starts the Message task and registers the
 * /pcm executor. It also adds an asynchronous ProtocolLib listener on outgoing status responses.
 * That listener overwrites each ping's player sample with the profiles the task last built. The
 * message field is replaced whenever the lines are reloaded, and the listener reads it again on
 * every ping.
 */
package me.zalraren;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerPing extends JavaPlugin {
	private FileConfiguration config;
	private Message message;

	@Override
	public void onEnable() {
		setupConfig();
		setupPing();
		this.getCommand("pcm").setExecutor(new PcmCommand(this));
	}

	@Override
	public void onDisable() {
		// saveDefaultConfig writes the bundled default only when no config file exists yet.
		this.saveDefaultConfig();
		
	}
	
	private void setupPing(){
		// ASYNC lets the listener run off the main thread, so it only reads the already built list
		// and does no Bukkit work.
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.HIGHEST, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO),ListenerOptions.ASYNC) {
		
		    @Override
		    public void onPacketSending(PacketEvent event) {
		    	handlePing(event.getPacket().getServerPings().read(0));
		    }
		});
	}
	
	private void handlePing(WrappedServerPing ping){
		ping.setPlayers(message.getPlayerMessage());
	}

	public void setupConfig() {
		
		File file = new File(this.getDataFolder(), "config.yml");
		if (!file.exists()){
			this.saveDefaultConfig();
		}
		config = this.getConfig();
		config.addDefault("Lines", Arrays.asList());
		
		
			
		// An absent "Lines" key yields an empty list, so pings then show no sample entries.
		message = new Message(this, (ArrayList<String>) this.config.getStringList("Lines"));
		
		
		
	}
	
	public void reloadMessage(){
		FileConfiguration config = this.getConfig();
		// Cancels the old timer first. Otherwise both tasks would keep running each second.
		message.stop();
		message = new Message(this, (ArrayList<String>) config.getStringList("Lines"));
	}
	
	public Message getMessage(){
		return this.message;
	}
	
	public void saveAndReload(){
		// Stores the live line list under "Lines" and writes it to disk. reloadMessage then
		// rebuilds the task from the saved config.
		this.getConfig().set("Lines", this.message.getMessage());
		this.saveConfig();
		this.saveDefaultConfig();
		reloadMessage();
	}
	
}
