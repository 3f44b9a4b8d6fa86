// Stand-in for a shortened androidx.concurrent piece: the callback-to-future adapter (a resolver is handed the completer of a new future).
package u2;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.m_2;

public final class b0_2 {
    private b0_2() {
    }

    /** A future that the resolver completes through its completer; a resolver that throws fails it. */
    public static m_2<Object> e(k_2 resolver) {
        j_2 completer = new j_2();
        m_2<Object> future = new m_2<>();
        completer.b = future;
        // Cancelling the future completes the completer's cancellation future, so the resolver's
        // listeners on it can stop their work.
        ResolvableFuture<Void> cancellation = completer.c;
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancellation.set(null);
            }
        }, CameraXExecutors.directExecutor());
        try {
            completer.a_tag = resolver.m(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
