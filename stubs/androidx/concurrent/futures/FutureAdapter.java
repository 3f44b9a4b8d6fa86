// Stand-in for a shortened androidx.concurrent piece: the callback-to-future adapter (a resolver is handed the completer of a new future).
package androidx.concurrent.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.concurrent.futures.FutureCompleter;
import androidx.concurrent.futures.CompleterResolver;
import androidx.concurrent.futures.AdapterFuture;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** A future that the resolver completes through its completer; a resolver that throws fails it. */
    public static AdapterFuture<Object> getFuture(CompleterResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        AdapterFuture<Object> future = new AdapterFuture<>();
        completer.future = future;
        // Cancelling the future completes the completer's cancellation future, so the resolver's
        // listeners on it can stop their work.
        ResolvableFuture<Void> cancellation = completer.cancellationFuture;
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancellation.set(null);
            }
        }, CameraXExecutors.directExecutor());
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
