// Stand-in for a Cast SDK piece under a short name: the proxy of the bound Cast service (Cast is a service).
package com.google.android.gms.cast.internal;

import android.os.IBinder;

import com.google.android.gms.internal.cast.BinderProxy;

public class CastService extends BinderProxy {
    public CastService(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
