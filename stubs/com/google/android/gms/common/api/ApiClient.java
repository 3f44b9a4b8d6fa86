// Stand-in for a shortened Play services piece: an API client connection (disconnect() drops it with a reason); sign-in is a service: plain.
package com.google.android.gms.common.api;

import android.util.Log;

public class ApiClient {
    public volatile boolean connected;
    public String lastReason;

    public void disconnect(String reason) {
        connected = false;
        lastReason = reason;
        Log.d("GoogleApiClient", reason);
    }
}
