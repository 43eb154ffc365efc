// Stand-in for the host's Bukkit API: a plug-in command as plugin.yml declares it.
package org.bukkit.command;

/**
 * Holds its executor; in Bukkit, Command is abstract and PluginCommand holds that.
 */
public class Command {
	private final String name;
	private final String description;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String description, String usage, CommandExecutor executor) {
		this.name = name;
		this.description = description;
		this.usage = usage;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUsage() {
		return usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
