// Stand-in for a CameraX internal under a short name: builds futures that are already done.
package futures;

import com.google.common.util.concurrent.d1_2;
import com.google.common.util.concurrent.t0_2;

public final class FutureHelper {
    private FutureHelper() {
    }

    /** A future that already holds the value. */
    public static t0_2 immediate(Object value) {
        d1_2 future = new d1_2();
        future.set(value);
        return future;
    }
}
