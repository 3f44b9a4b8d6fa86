// Stand-in for a shortened Cast piece: the cast options an analytics session reads (the receiver app source).
package com.google.android.gms.internal.cast;

public class AnalyticsOptions {
    private final String source;

    public AnalyticsOptions(String source) {
        this.source = source;
    }

    public Object receiverSource() {
        return source;
    }
}
