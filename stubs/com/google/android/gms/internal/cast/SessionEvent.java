// Stand-in for a shortened Cast piece: a session event (type, time, the session's start time, optional count and flag).
package com.google.android.gms.internal.cast;

public class SessionEvent {
    public Integer count;
    public long time;
    public Boolean flag;
    public long sessionStartTime;
    public final int type;

    public SessionEvent(int type) {
        this.type = type;
        this.time = android.os.SystemClock.elapsedRealtime();
    }
}
