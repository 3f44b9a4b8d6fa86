// Stand-in for a MiPush SDK piece: the push service's job that sends one packet.
package com.xiaomi.push.service;

public final class PacketSendJob implements Runnable {
    public final XMPushService service;
    public final com.xiaomi.push.Blob packet;
    public final int kind;

    public PacketSendJob(XMPushService service, com.xiaomi.push.Blob packet, int kind) {
        this.service = service;
        this.packet = packet;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.sendPacket(service.getPackageName(), packet.payload, false);
    }
}
