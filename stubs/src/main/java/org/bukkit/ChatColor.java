// Stand-in for the host's Bukkit API.
package org.bukkit;

public final class ChatColor {
	public static final char COLOR_CHAR = '\u00A7';
}
