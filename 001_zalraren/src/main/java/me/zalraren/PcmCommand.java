/*
 * Handles /pcm by dispatching on its first argument to view, load, save, add, delete, set or help.
 * The edit commands change the live line list held by the plugin's Message. They then call
 * saveAndReload, which writes the list to the config and restarts the task from it. Line numbers
 * start at 0.
 */
package me.zalraren;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PcmCommand implements CommandExecutor {
	
	private ServerPing main;
	public PcmCommand(ServerPing ping){
		this.main = ping;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// A bare "/pcm" prints the command's description and usage from the plugin's command
		// registration.
		if (args.length == 0){
			sender.sendMessage(main.getCommand("pcm").getDescription()+" Useage: "+main.getCommand("pcm").getUsage());
		}
		else {
			if(args[0].equals("view")){
				return viewMessage(sender,args);
			}
			else if(args[0].equals("load")){
				return loadFromConfig(sender,args);
			}
			else if(args[0].equals("save")){
				return saveConfig(sender,args);
			}
			else if(args[0].equals("delete")){
				return deleteLine(sender,args);
			}
			else if(args[0].equals("add")){
				return addLine(sender,args);
			}
			else if(args[0].equals("set")){
				return changeLine(sender,args);
			}
			else if(args[0].equals("help")){
				return sendHelp(sender,args);
			}
			else {
				sender.sendMessage("That isn't a registered command in PlayerCountMessage, try /pcm help for help");
			}
		}
		// Always returns true, so Bukkit never echoes the usage text itself; unknown subcommands
		// get the message above instead.
		return true;
	}
	
	private boolean deleteLine(CommandSender sender, String[] args){
		if (args.length != 2){
			sender.sendMessage("You need to specify which line to delete");
		}
		else if (!args[1].matches("\\d{1,9}") || Integer.parseInt(args[1]) >= main.getMessage().getMessage().size()){
			sender.sendMessage("That's not a line, view the current message with /pcm view");
		}
		else{
			// Reports the line before removing it, while the index still points at it.
			sender.sendMessage("Removed line "+args[1]+"; "+main.getMessage().getMessage().get(Integer.parseInt(args[1])));
			ArrayList<String> arr = main.getMessage().getMessage();
			// parseInt yields an int, so this removes by position. With lines [a, b, c], "/pcm
			// delete 1" removes b.
			arr.remove(Integer.parseInt(args[1]));
			main.getMessage().changeLines(arr);
			main.saveAndReload();
		}
		return true;
	}
	
	private boolean addLine(CommandSender sender, String[] args){
		String add = "";
		// Joins every word after "add" with single spaces. "/pcm add &aHello there" stores
		// "&aHello there". With no words, an empty line is added.
		for (int i = 1; i < args.length; i++){
			add = add.concat(args[i]);
			if (i != args.length-1)
				add = add.concat(" ");
		}
		ArrayList<String> arr = main.getMessage().getMessage();
		arr.add(add);
		main.getMessage().changeLines(arr);
		main.saveAndReload();
		sender.sendMessage("Added \""+add.replace('&',ChatColor.COLOR_CHAR)+ChatColor.COLOR_CHAR+"r\"");
		return true;
	}
	
	private boolean changeLine(CommandSender sender, String[] args){
		if (args.length < 2){
			sender.sendMessage("You need to specify which line to change");
		}
		else if (!args[1].matches("\\d{1,9}") || Integer.parseInt(args[1]) >= main.getMessage().getMessage().size()){
			sender.sendMessage("That's not a line, view the current message with /pcm view");
		}
		else {
			String add = "";
			for (int i = 2; i < args.length; i++){
				add = add.concat(args[i]);
				if (i != args.length-1)
					add = add.concat(" ");
			}
			ArrayList<String> arr = main.getMessage().getMessage();
			arr.set(Integer.parseInt(args[1]), add);
			main.getMessage().changeLines(arr);
			sender.sendMessage("Changed Line "+Integer.parseInt(args[1])+" to \""+add.replace('&',ChatColor.COLOR_CHAR)+ChatColor.COLOR_CHAR+"r\"");
			main.saveAndReload();
			return true;
		}
		return true;
	}
	private boolean viewMessage(CommandSender sender, String[] args){
		sender.sendMessage("Current message is: ");
		for (int i = 0; i < main.getMessage().getMessage().size(); i++){
			// Shows colours translated but stores nothing. No reset is appended here, unlike in
			// the ping output.
			sender.sendMessage("Line "+i+": "+main.getMessage().getMessage().get(i).replace('&',ChatColor.COLOR_CHAR));
		}
		return true;
	}
	
	private boolean loadFromConfig(CommandSender sender, String[] args){
			// Re-reads config.yml from disk first, so reloadMessage builds the new task from the
			// file rather than from the cached config.
			main.reloadConfig();
			main.reloadMessage();
			sender.sendMessage("Reloaded the config, view with /pcm view");
		return true;
	}
	
	private boolean saveConfig(CommandSender sender, String[] args){
		main.saveAndReload();
		sender.sendMessage("Saved current message to the config");
		return true;
	}
	private boolean sendHelp(CommandSender sender, String[] args){
		sender.sendMessage("Player Count Message Commands:");
		sender.sendMessage("  \"/pcm view\" views current message");
		sender.sendMessage("  \"/pcm load\" loads message from config");
		sender.sendMessage("  \"/pcm save\" saves current message to config");
		sender.sendMessage("  \"/pcm add [text]\" addes a line with text to current message");
		sender.sendMessage("  \"/pcm delete [line#]\" deletes a line, starts a line 0");
		sender.sendMessage("  \"/pcm set [line#] [text]\" sets a line to text");
		sender.sendMessage("[text] can include spaces");
		return true;
	}
}
