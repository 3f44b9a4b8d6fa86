// Stand-in for a shortened Cast piece: a media command record (name, count, status, first and last time, base time).
package com.google.android.gms.internal.cast;

public class MediaCommandRecord {
    public final String name;
    public long count;
    public int status;
    public long firstTime;
    public long lastTime;
    public final long baseTime;

    public MediaCommandRecord(String name, long base) {
        this.name = name;
        this.baseTime = base;
    }
}
