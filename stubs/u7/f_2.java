// Stand-in for a shortened Cast SDK piece (Cast is a service): a proxy of a remote service interface (one-way calls over a binder).
package u7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class f_2 {
    private final IBinder remote;
    private final String descriptor;

    public f_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A parcel that starts with the interface token. */
    public Parcel E() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends parcel as call code, one way, and recycles it. */
    public void H(Parcel parcel, int code) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
