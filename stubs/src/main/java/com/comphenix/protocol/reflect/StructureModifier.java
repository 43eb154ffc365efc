// Stand-in for the host's ProtocolLib.
package com.comphenix.protocol.reflect;

import java.util.List;

/** The fields of one type in a packet, by index. */
public class StructureModifier<T> {
	private final List<T> fields;

	public StructureModifier(List<T> fields) {
		this.fields = fields;
	}

	public T read(int index) {
		return fields.get(index);
	}
}
