// Stand-in for a shortened Cast piece: the analytics message naming the receiver source.
package com.google.android.gms.internal.cast;

public class ReceiverSourceMessage {
    public String source;

    public static SessionAnalyticsLog.Builder<ReceiverSourceMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new ReceiverSourceMessage()); }
    public static void setSource(ReceiverSourceMessage m, String v) { m.source = v; }
}
