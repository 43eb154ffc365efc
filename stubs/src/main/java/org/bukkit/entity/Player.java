// Stand-in for the host's Bukkit API: a player joined to the stand-in server.
package org.bukkit.entity;

public class Player {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
