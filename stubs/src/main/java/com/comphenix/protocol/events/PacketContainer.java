// Stand-in for ProtocolLib's PacketContainer: a packet's type and the values of its fields.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

import java.util.List;

public class PacketContainer {

    private final PacketType type;
    private final List<Object> fields;

    public PacketContainer(PacketType type, Object... fields) {
        this.type = type;
        this.fields = List.of(fields);
    }

    public PacketType getType() {
        return type;
    }

    // The fields of the given type, in their order.
    public <T> StructureModifier<T> getSpecificModifier(Class<T> fieldType) {
        return new StructureModifier<>(fields.stream().filter(fieldType::isInstance).map(fieldType::cast).toList());
    }
}
