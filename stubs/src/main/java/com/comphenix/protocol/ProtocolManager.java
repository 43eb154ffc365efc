// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	public void removePacketListeners(JavaPlugin plugin) {
		listeners.removeIf(listener -> listener.getPlugin() == plugin);
	}

	/**
	 * Listeners run in the order they were added, not by priority as in ProtocolLib.
	 */
	public void onPacketSending(PacketType type, PacketEvent event) {
		for (PacketAdapter listener : listeners) {
			if (listener.getSendingTypes().contains(type)) {
				listener.onPacketSending(event);
			}
		}
	}
}
