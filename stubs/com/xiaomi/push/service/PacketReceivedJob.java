// Stand-in for a shortened MiPush SDK piece (a push service): the service job that handles one received packet.
package com.xiaomi.push.service;

import android.util.Log;

import com.xiaomi.push.n2_2;

public final class PacketReceivedJob implements Runnable {
    public final XMPushService service;
    public final n2_2 packet;

    public PacketReceivedJob(XMPushService service, n2_2 packet) {
        this.service = service;
        this.packet = packet;
    }

    /** The push connection is not there, so the packet is only logged. */
    @Override
    public void run() {
        Log.d("XMPushService", "packet received: " + packet);
    }
}
