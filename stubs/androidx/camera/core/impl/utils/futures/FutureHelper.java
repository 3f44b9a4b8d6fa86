// Stand-in for a CameraX internal under a short name: builds futures that are already done.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ObjectSettableFuture;
import com.google.common.util.concurrent.ObjectListenableFuture;

public final class FutureHelper {
    private FutureHelper() {
    }

    /** A future that already holds the value. */
    public static ObjectListenableFuture immediate(Object value) {
        ObjectSettableFuture future = new ObjectSettableFuture();
        future.set(value);
        return future;
    }
}
