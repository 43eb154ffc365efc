// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.events;

/** The stand-in server passes every packet on its main thread, whatever the options. */
public enum ListenerOptions {
	ASYNC
}
