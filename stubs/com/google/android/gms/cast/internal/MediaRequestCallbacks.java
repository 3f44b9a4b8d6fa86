// Stand-in for a shortened Cast SDK piece (Cast is a service): the callbacks of a media request's progress.
package com.google.android.gms.cast.internal;

public interface MediaRequestCallbacks {
    void notifyReplaced(String requestId, long requestNumber, long startTime, long endTime);

    void notifyCompleted(String requestId, long requestNumber, int statusCode, Object customData, long startTime, long endTime);
}
