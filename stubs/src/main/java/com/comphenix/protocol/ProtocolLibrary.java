// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol;

import org.bukkit.StandInServer;

public class ProtocolLibrary {
	public static ProtocolManager getProtocolManager() {
		return StandInServer.current.protocol;
	}
}
