// Stand-in for a MiPush SDK piece (a push service): the service job that handles one received packet.
package com.xiaomi.push.service;

import android.util.Log;

import com.xiaomi.push.Packet;

public final class PacketReceivedJob implements Runnable {
    public final XMPushService service;
    public final Packet packet;

    public PacketReceivedJob(XMPushService service, Packet packet) {
        this.service = service;
        this.packet = packet;
    }

    /** The push connection is not there, so the packet is only logged. */
    @Override
    public void run() {
        Log.d("XMPushService", "packet received: " + packet);
    }
}
