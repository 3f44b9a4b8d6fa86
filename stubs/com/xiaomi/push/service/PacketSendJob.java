// Stand-in for a shortened MiPush SDK piece: the push service's job that sends one packet.
package com.xiaomi.push.service;

public final class PacketSendJob implements Runnable {
    public final XMPushService service;
    public final com.xiaomi.push.x1_2 packet;
    public final int kind;

    public PacketSendJob(XMPushService service, com.xiaomi.push.x1_2 packet, int kind) {
        this.service = service;
        this.packet = packet;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.m(service.getPackageName(), packet.c, false);
    }
}
