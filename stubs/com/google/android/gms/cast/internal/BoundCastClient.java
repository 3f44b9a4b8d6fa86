// Stand-in for a shortened Cast SDK piece (Cast is a service): a client bound to the Cast service.
package com.google.android.gms.cast.internal;

import android.os.DeadObjectException;

public class BoundCastClient {
    private final Object service;

    public BoundCastClient(Object service) {
        this.service = service;
    }

    /** The service's interface; throws when the client is not connected. */
    public Object getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
