// Stand-in for a Cast SDK piece under a short name: the proxy of the bound Cast service (Cast is a service).
package cast;

import android.os.IBinder;

import com.google.android.gms.internal.cast.a;

public class CastService extends a {
    public CastService(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
