// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

/** Listeners run from the lowest priority to the highest, so the highest has the last word. */
public enum ListenerPriority {
	NORMAL, HIGHEST
}
