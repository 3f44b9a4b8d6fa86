// Stand-in for a shortened Cast piece: the analytics message for one media command (code, count, status, offsets).
package com.google.android.gms.internal.cast;

public class CommandMessage {
    public int code;
    public int total;
    public int status;
    public int firstOffset;
    public int lastOffset;

    public static SessionAnalyticsLog.Builder<CommandMessage> newBuilder() { return new SessionAnalyticsLog.Builder<>(new CommandMessage()); }
    public static void setCode(CommandMessage m, int v) { m.code = v; }
    public static void setTotal(CommandMessage m, int v) { m.total = v; }
    public static void setStatus(CommandMessage m, int v) { m.status = v; }
    public static void setFirstOffset(CommandMessage m, int v) { m.firstOffset = v; }
    public static void setLastOffset(CommandMessage m, int v) { m.lastOffset = v; }
}
