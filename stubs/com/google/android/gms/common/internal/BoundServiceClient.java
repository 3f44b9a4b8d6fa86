// Stand-in for a shortened Play services piece: a client bound to a remote service (getService() is the bound interface).
package com.google.android.gms.common.internal;

import android.os.IInterface;

public class BoundServiceClient {
    protected IInterface service;

    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
