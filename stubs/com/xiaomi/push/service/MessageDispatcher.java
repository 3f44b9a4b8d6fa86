// Stand-in for a MiPush SDK piece: hands a push message to the service's own package.
package com.xiaomi.push.service;

public final class MessageDispatcher {
    private MessageDispatcher() {
    }

    /** Passes the decoded message to the push service, which delivers it to its package. */
    public static void dispatchMessage(XMPushService service, byte[] payload, String packetId) {
        if (payload == null) {
            throw new IllegalArgumentException("empty message " + packetId);
        }
        service.sendPacket(service.getPackageName(), payload, false);
    }
}
