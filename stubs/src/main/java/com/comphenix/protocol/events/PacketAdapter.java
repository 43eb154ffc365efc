// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {
	private final JavaPlugin plugin;
	private final Set<PacketType> sendingTypes = new HashSet<PacketType>();

	/**
	 * Priority and options are ignored here; ProtocolLib keeps both per listener.
	 */
	public PacketAdapter(JavaPlugin plugin, ListenerPriority priority, Iterable<? extends PacketType> types, ListenerOptions... options) {
		this.plugin = plugin;
		for (PacketType type : types) {
			sendingTypes.add(type);
		}
	}

	public abstract void onPacketSending(PacketEvent event);

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public Set<PacketType> getSendingTypes() {
		return sendingTypes;
	}
}
