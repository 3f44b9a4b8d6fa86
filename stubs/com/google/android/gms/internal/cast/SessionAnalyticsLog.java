// Stand-in for a shortened Cast piece: the session analytics log message, and the builder its parts share (instance the message, copyOnWrite() before a change, build() builds).
package com.google.android.gms.internal.cast;

public class SessionAnalyticsLog {
    public static final class Builder<M> {
        public final Object instance;
        private boolean built;

        public Builder(M message) {
            this.instance = message;
        }

        /** Called before each change; a built message is not changed again. */
        public void copyOnWrite() {
            if (built) {
                throw new IllegalStateException("message already built");
            }
        }

        public Object build() {
            built = true;
            return instance;
        }
    }

    public long sessionId;
    public String sessionLabel;
    public String deviceLabel;
    public SenderClientMessage client;
    public SessionStateMessage state;

    public static Builder<SessionAnalyticsLog> newBuilder() { return new Builder<>(new SessionAnalyticsLog()); }
    public static void setSessionId(SessionAnalyticsLog m, long v) { m.sessionId = v; }
    public static void setSessionLabel(SessionAnalyticsLog m, String v) { m.sessionLabel = v; }
    public static void setDeviceLabel(SessionAnalyticsLog m, String v) { m.deviceLabel = v; }
    public static void setClient(SessionAnalyticsLog m, SenderClientMessage v) { m.client = v; }
    public static void setState(SessionAnalyticsLog m, SessionStateMessage v) { m.state = v; }
}
