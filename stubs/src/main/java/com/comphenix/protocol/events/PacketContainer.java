// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.util.Arrays;

/** A status response packet: its one field is the server ping. */
public class PacketContainer {
	private final StructureModifier<WrappedServerPing> serverPings;

	public PacketContainer(WrappedServerPing ping) {
		serverPings = new StructureModifier<WrappedServerPing>(Arrays.asList(ping));
	}

	public StructureModifier<WrappedServerPing> getServerPings() {
		return serverPings;
	}
}
