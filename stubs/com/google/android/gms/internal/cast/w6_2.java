// Stand-in for a shortened Cast piece: an analytics session (events b, transitions c, commands d, counters e, sink f, ids and labels).
package com.google.android.gms.internal.cast;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class w6_2 {
    /** A tag and a formatter for warnings. */
    public static final class Log {
        public final String tag;

        public Log(String tag) {
            this.tag = tag;
        }

        public String format(String format, Object... args) {
            return args.length == 0 ? format : String.format(format, args);
        }
    }

    public static final Log n = new Log("AnalyticsSession");
    /** The id of this sender client, the same for every session. */
    public static final String o = UUID.randomUUID().toString();

    public final d_2 a;
    public final List<x6_2> b = new ArrayList<>();
    public final List<b_2> c = new ArrayList<>();
    public final List<i3> d = new ArrayList<>();
    public final Map<Object, c_2> e = new HashMap<>();
    public final u0_2 f;
    public final String g;
    public final long h = SystemClock.elapsedRealtime();
    public final long i = new Random().nextLong();
    public o4_2 j;
    public String k;
    public String l;
    public String m;
    public int state;

    public w6_2(u0_2 sink, String appId) {
        this.f = sink;
        this.g = appId;
        this.a = new d_2(appId);
    }

    /** Records the session's state (1 = started). */
    public void b(int state) {
        this.state = state;
    }
}
