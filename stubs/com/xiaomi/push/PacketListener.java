// Stand-in for a MiPush SDK piece: marks what hears the packets the push server sends.
package com.xiaomi.push;

public interface PacketListener {
}
