// Stand-in for a MiPush SDK piece (a push service): a listener for the packets of the push connection.
package com.xiaomi.push;

public interface IncomingPacketListener {
    void onBlobReceived(Blob blob);

    void onPacketReceived(Packet packet);
}
