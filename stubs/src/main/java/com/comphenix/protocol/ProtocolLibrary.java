// Stand-in for ProtocolLib's ProtocolLibrary: the one protocol manager.
package com.comphenix.protocol;

public final class ProtocolLibrary {

    private static final ProtocolManager manager = new ProtocolManager();

    public static ProtocolManager getProtocolManager() {
        return manager;
    }
}
