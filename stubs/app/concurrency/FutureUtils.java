// Stand-in for a CameraX piece under a short name: a future completed through the completer a resolver is handed.
package app.concurrency;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.m_2;

import com.google.common.util.concurrent.d1_2;
import com.google.common.util.concurrent.t0_2;

import java.util.concurrent.ExecutionException;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** The resolver's future: done with the value or the error its completer is given. */
    public static t0_2 futureOf(k_2 resolver) {
        m_2<Object> source = u2.b0_2.e(resolver);
        d1_2 result = new d1_2();
        source.addListener(() -> {
            try {
                result.set(source.get());
            } catch (ExecutionException e) {
                result.setException(e.getCause());
            } catch (Exception e) {
                result.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        return result;
    }
}
