// Stand-in for a shortened Cast piece: the session listener that feeds an analytics holder (session is the one it is attached to).
package com.google.android.gms.internal.cast;

public class AnalyticsSessionListener {
    public final Object holder;
    public AnalyticsSession session;

    public AnalyticsSessionListener(Object holder) {
        this.holder = holder;
    }
}
