// Stand-in for a shortened Cast SDK piece (Cast is a service): the logger of the media client.
package com.google.android.gms.cast.internal;

public final class MediaClientLogger {
    public static final MediaClientLogger INSTANCE = new MediaClientLogger("RemoteMediaClient");

    /** The log tag. */
    public final String tag;

    private MediaClientLogger(String tag) {
        this.tag = tag;
    }

    /** The message as it is logged. */
    public String format(String message) {
        return "[" + tag + "] " + message;
    }
}
