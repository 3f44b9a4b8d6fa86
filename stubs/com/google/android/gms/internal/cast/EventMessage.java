// Stand-in for a shortened Cast piece: the analytics message for one session event.
package com.google.android.gms.internal.cast;

public class EventMessage {
    public int type;
    public int offset;
    public Integer count;
    public Boolean flag;

    public static SessionAnalyticsLog.Builder<EventMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new EventMessage()); }
    public static void setType(EventMessage m, int v) { m.type = v; }
    public static void setOffset(EventMessage m, int v) { m.offset = v; }
    public static void setCount(EventMessage m, int v) { m.count = v; }
    public static void setFlag(EventMessage m, boolean v) { m.flag = v; }
}
