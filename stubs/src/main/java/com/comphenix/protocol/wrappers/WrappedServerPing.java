// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;

/** A server-list ping answer; the stand-in server prints the player count itself. */
public class WrappedServerPing {
	private final List<WrappedGameProfile> players = new ArrayList<WrappedGameProfile>();

	public void setPlayers(Iterable<? extends WrappedGameProfile> profiles) {
		players.clear();
		for (WrappedGameProfile profile : profiles) {
			players.add(profile);
		}
	}

	public List<WrappedGameProfile> getPlayers() {
		return players;
	}
}
