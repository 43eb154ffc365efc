/*
 * A Bukkit timer task that, each second, rebuilds the list of game profiles shown as a server
 * ping's player sample from the configured text lines. The ping code reads the latest list through
 * getPlayerMessage while the task keeps replacing it. The constructor schedules the task before it
 * stores lines, but the first run comes one tick later.
 */
package me.zalraren;

import com.comphenix.protocol.wrappers.WrappedGameProfile;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Message extends BukkitRunnable{
	/**
	 * Reassigned whole by updateMessage and read from the ping listener, hence volatile.
	 */
	volatile ArrayList<WrappedGameProfile> message = new ArrayList<WrappedGameProfile>();
	ArrayList<String> lines;
	public Message(ServerPing main, ArrayList<String> lines){
		start(main);
		this.lines = lines;
	}
	
	public List<WrappedGameProfile> getPlayerMessage(){
		return message;
	}
	
	public ArrayList<String> getMessage(){
		return lines;
	}
	
	public void changeLines(ArrayList<String> lines){
		this.lines = lines;
	}
	
	public void stop(){
		this.cancel();
	}
	public void start(ServerPing main){
		this.runTaskTimer(main, 1, 20);
	}
	
	public void updateMessage(){
		ArrayList<WrappedGameProfile> message = new ArrayList<WrappedGameProfile>();
		int player = 0;
		Player[] players = Bukkit.getOnlinePlayers();
		for (String line : lines){
			// Turns '&' codes into colour codes and appends a reset, e.g. "&aHi" becomes "§aHi§r",
			// so colour does not run into the next line.
			String add = line.replace('&',ChatColor.COLOR_CHAR).concat(Character.toString(ChatColor.COLOR_CHAR)+"r");
			// each %player% line takes the next online player's name; lines beyond the player count are skipped
			if (add.contains("%player%")){
				if (player < players.length){
					message.add(new WrappedGameProfile("id1",add.replace("%player%", players[player++].getName())));
				}
			}
			else {
				message.add(new WrappedGameProfile("id1",add));
			}
		}
		// A new list, so a ping on another thread never sees one half rebuilt.
		this.message = message;
	}
	@Override
	public void run() {
		// Each run builds a fresh list from the current lines, so changeLines shows up within one
		// second.
		updateMessage();
		
	}
}
