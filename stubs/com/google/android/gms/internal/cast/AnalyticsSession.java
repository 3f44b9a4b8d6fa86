// Stand-in for a shortened Cast piece: an analytics session (events, transitions, commands, counters, its logger, ids and labels).
package com.google.android.gms.internal.cast;

import android.os.SystemClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class AnalyticsSession {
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

    public static final Log LOG = new Log("AnalyticsSession");
    /** The id of this sender client, the same for every session. */
    public static final String CLIENT_ID = UUID.randomUUID().toString();

    public final AnalyticsOptions options;
    public final List<SessionEvent> events = new ArrayList<>();
    public final List<StateTransition> transitions = new ArrayList<>();
    public final List<MediaCommandRecord> commands = new ArrayList<>();
    public final Map<Object, Counter> counters = new HashMap<>();
    public final AnalyticsLogger logger;
    public final String appId;
    public final long startTime = SystemClock.elapsedRealtime();
    public final long sessionId = new Random().nextLong();
    public AnalyticsSessionListener listener;
    public String receiverSessionId;
    public String sessionLabel;
    public String deviceLabel;
    public int state;

    public AnalyticsSession(AnalyticsLogger sink, String appId) {
        this.logger = sink;
        this.appId = appId;
        this.options = new AnalyticsOptions(appId);
    }

    /** Records the session's state (1 = started). */
    public void setState(int state) {
        this.state = state;
    }
}
