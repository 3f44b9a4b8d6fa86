// Stand-in for a shortened Cast SDK piece (Cast is a service): a listener of media request progress.
package com.google.android.gms.cast.internal;

public interface MediaRequestListener {
    void onRequestStatus(String requestId, long requestNumber, int statusCode, long startTime, long endTime);
}
