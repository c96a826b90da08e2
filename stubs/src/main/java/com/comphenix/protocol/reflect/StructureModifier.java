// Stand-in for ProtocolLib's StructureModifier: reads a packet's fields of one type by their index.
package com.comphenix.protocol.reflect;

import java.util.List;

public class StructureModifier<T> {

    private final List<T> values;

    public StructureModifier(List<T> values) {
        this.values = values;
    }

    public T read(int index) {
        if (index < 0 || index >= values.size()) {
            throw new FieldAccessException("No field with index " + index + " of " + values.size());
        }
        return values.get(index);
    }
}
