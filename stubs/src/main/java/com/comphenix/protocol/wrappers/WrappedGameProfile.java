// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.wrappers;

public class WrappedGameProfile {
	private final String name;

	public WrappedGameProfile(String id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
