// Stand-in for the host's Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	public static Player[] getOnlinePlayers() {
		return StandInServer.current.players.toArray(new Player[0]);
	}
}
