// Stand-in for a shortened Cast piece: a binder proxy (E() starts a call's parcel, H() sends it).
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a implements IInterface {
    public final IBinder b;
    public final String g;

    public a(IBinder remote, String descriptor) {
        this.b = remote;
        this.g = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    public Parcel E() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(g);
        return parcel;
    }

    /** A one-way call with the code; the parcel is recycled. */
    public void H(Parcel data, int code) throws RemoteException {
        try {
            b.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
