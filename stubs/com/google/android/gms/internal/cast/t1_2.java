// Stand-in for a shortened Cast piece: the session analytics log message, and the builder its parts share (b the message, c() before a change, a() builds).
package com.google.android.gms.internal.cast;

public class t1_2 {
    public static final class Builder<M> {
        public final Object b;
        private boolean built;

        public Builder(M message) {
            this.b = message;
        }

        /** Called before each change; a built message is not changed again. */
        public void c() {
            if (built) {
                throw new IllegalStateException("message already built");
            }
        }

        public Object a() {
            built = true;
            return b;
        }
    }

    public long sessionId;
    public String sessionLabel;
    public String deviceLabel;
    public m1_2 client;
    public z1_2 state;

    public static Builder<t1_2> m() { return new Builder<>(new t1_2()); }
    public static void t(t1_2 m, long v) { m.sessionId = v; }
    public static void y(t1_2 m, String v) { m.sessionLabel = v; }
    public static void u(t1_2 m, String v) { m.deviceLabel = v; }
    public static void r(t1_2 m, m1_2 v) { m.client = v; }
    public static void q(t1_2 m, z1_2 v) { m.state = v; }
}
