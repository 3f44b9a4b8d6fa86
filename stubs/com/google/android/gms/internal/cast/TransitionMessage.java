// Stand-in for a shortened Cast piece: the analytics message for one state transition.
package com.google.android.gms.internal.cast;

public class TransitionMessage {
    public int offset;
    public int type;

    public static SessionAnalyticsLog.Builder<TransitionMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new TransitionMessage()); }
    public static void setOffset(TransitionMessage m, int v) { m.offset = v; }
    public static void setType(TransitionMessage m, int v) { m.type = v; }
}
