// Stand-in for a shortened Cast piece: a cast session with the tracker of its launch and join calls.
package com.google.android.gms.cast.framework;

public class TrackedCastSession {
    public final Object callTracker = new SessionCallTracker();
}
