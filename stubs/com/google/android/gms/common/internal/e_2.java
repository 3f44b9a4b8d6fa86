// Stand-in for a shortened Play services piece: a client bound to a remote service (o() is the bound interface).
package com.google.android.gms.common.internal;

import android.os.IInterface;

public class e_2 {
    protected IInterface service;

    public IInterface o() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
