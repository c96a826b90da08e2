// Stand-in for ProtocolLib's PacketAdapter: a plugin's listener for packets of the given types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class PacketAdapter {

    private final JavaPlugin plugin;
    private final List<PacketType> types;

    /**
     * The priority is not stored; ProtocolLib uses it to order listeners.
     */
    public PacketAdapter(JavaPlugin plugin, ListenerPriority priority, PacketType... types) {
        this.plugin = plugin;
        this.types = List.of(types);
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public List<PacketType> getTypes() {
        return types;
    }
}
