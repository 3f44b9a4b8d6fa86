// Stand-in for a shortened Cast piece: a state transition (its type, time and base time).
package com.google.android.gms.internal.cast;

public class StateTransition {
    public final int type;
    public final long time;
    public final long baseTime;

    public StateTransition(int type, long time, long base) {
        this.type = type;
        this.time = time;
        this.baseTime = base;
    }
}
