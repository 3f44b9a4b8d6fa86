// Stand-in for a shortened Cast SDK piece (Cast is a service): the media controller of the UI (its bound views, progress and media client).
package com.google.android.gms.cast.framework.media.uicontroller;

import java.util.HashSet;

public class MediaUiController {
    /** The bound UI controllers. */
    public final HashSet<Object> uiControllers = new HashSet<>();
    /** The progress of the playing stream. */
    public final Progress progress;
    private final Client client;

    public MediaUiController(Progress progress, Client client) {
        this.progress = progress;
        this.client = client;
    }

    /** The media client, or null when no session is connected. */
    public Client getRemoteMediaClient() {
        return client;
    }

    public interface Progress {
        /** The start of the seekable range (ms). */
        long seekableRangeStart();

        /** Whether position (ms) is at the live edge. */
        boolean isAtLiveEdge(long position);
    }

    public interface Client {
        /** Whether media is loaded. */
        boolean hasMediaSession();

        /** Whether the stream is live. */
        boolean isLiveStream();

        /** Seeks with the given options. */
        void seek(Object seekOptions);
    }
}
