// Stand-in for a shortened Cast SDK piece (Cast is a service): the media controller of the UI (its bound views, progress and media client).
package s7;

import java.util.HashSet;

public class b_2 {
    /** The bound UI controllers. */
    public final HashSet<Object> d = new HashSet<>();
    /** The progress of the playing stream. */
    public final Progress e;
    private final Client client;

    public b_2(Progress progress, Client client) {
        this.e = progress;
        this.client = client;
    }

    /** The media client, or null when no session is connected. */
    public Client h() {
        return client;
    }

    public interface Progress {
        /** The start of the seekable range (ms). */
        long e();

        /** Whether position (ms) is at the live edge. */
        boolean l(long position);
    }

    public interface Client {
        /** Whether media is loaded. */
        boolean i();

        /** Whether the stream is live. */
        boolean k();

        /** Seeks with the given options. */
        void v(Object seekOptions);
    }
}
