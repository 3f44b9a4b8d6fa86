// Stand-in for the Heytap push SDK's manager: the push service in use, null before it is set up.
package com.heytap.msp.push;

public final class PushServiceHolder {
    public static HeytapPushService service;

    private PushServiceHolder() {
    }
}
