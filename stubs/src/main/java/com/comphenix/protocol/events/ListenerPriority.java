// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

public enum ListenerPriority {
	NORMAL, HIGHEST
}
