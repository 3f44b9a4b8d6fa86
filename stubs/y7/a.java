// Stand-in for a shortened Cast SDK piece (Cast is a service): a proxy of a remote service interface (its binder and descriptor).
package y7;

import android.os.IBinder;

public class a {
    public final IBinder b;
    public final String g;

    public a(IBinder remote, String descriptor) {
        this.b = remote;
        this.g = descriptor;
    }
}
