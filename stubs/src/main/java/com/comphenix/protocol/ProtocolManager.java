// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
		listeners.sort(Comparator.comparing(PacketAdapter::getPriority));
	}

	/** Passes an outgoing packet through the listeners for its type, lowest priority first. */
	public void onPacketSending(PacketType type, PacketEvent event) {
		for (PacketAdapter listener : listeners) {
			if (listener.getSendingTypes().contains(type)) {
				listener.onPacketSending(event);
			}
		}
	}
}
