// Stand-in for ProtocolLib's PacketType: the packets that the stand-in server knows.
package com.comphenix.protocol;

public final class PacketType {

    public static final class Play {

        public static final class Client {

            public static final PacketType TAB_COMPLETE = new PacketType();
        }
    }
}
