// Stand-in for a shortened Cast piece: the analytics message naming the sender client (its id and app id).
package com.google.android.gms.internal.cast;

public class SenderClientMessage {
    public String clientId;
    public String appId;

    public static SessionAnalyticsLog.Builder<SenderClientMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new SenderClientMessage()); }
    public static void setClientId(SenderClientMessage m, String v) { m.clientId = v; }
    public static void setAppId(SenderClientMessage m, String v) { m.appId = v; }
}
