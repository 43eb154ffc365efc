// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

public class PacketEvent {
	/**
	 * Fixed here; ProtocolLib's PacketEvent also has setPacket.
	 */
	private final PacketContainer packet;

	public PacketEvent(PacketContainer packet) {
		this.packet = packet;
	}

	public PacketContainer getPacket() {
		return packet;
	}
}
