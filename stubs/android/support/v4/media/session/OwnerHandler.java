// Stand-in for a shortened support-library piece: a handler on the looper of the thread that builds it.
package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;

public class OwnerHandler extends Handler {
    public final Object owner;
    public final int kind;

    public OwnerHandler(Object owner, int kind) {
        super(Looper.myLooper());
        this.owner = owner;
        this.kind = kind;
    }
}
