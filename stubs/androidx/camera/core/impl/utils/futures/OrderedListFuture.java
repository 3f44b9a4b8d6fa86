// Stand-in for a shortened CameraX piece: a future of the list of its input futures' values, in input order.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class OrderedListFuture extends AbstractResolvableFuture<List<Object>> {
    private final List<? extends ListenableFuture<?>> futures;
    private final boolean allMustSucceed;
    private final Object[] values;
    private int remaining;

    /**
     * With allMustSucceed the first failure fails the list; otherwise a failed or cancelled input
     * gives null in its place.
     */
    public OrderedListFuture(List<? extends ListenableFuture<?>> futures, boolean allMustSucceed, Executor executor) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.values = new Object[futures.size()];
        this.remaining = futures.size();
        if (remaining == 0) {
            set(new ArrayList<>());
            return;
        }
        for (int i = 0; i < futures.size(); i++) {
            final int index = i;
            final ListenableFuture<?> future = futures.get(i);
            future.addListener(() -> done(index, future), executor);
        }
    }

    private void done(int index, ListenableFuture<?> future) {
        Object value = null;
        try {
            value = future.get();
        } catch (ExecutionException e) {
            if (allMustSucceed) {
                setException(e.getCause());
            }
        } catch (CancellationException e) {
            if (allMustSucceed) {
                cancel(false);
            }
        } catch (InterruptedException | RuntimeException e) {
            if (allMustSucceed) {
                setException(e);
            }
        }
        List<Object> result = null;
        synchronized (this) {
            values[index] = value;
            remaining--;
            if (remaining == 0) {
                result = new ArrayList<>();
                for (Object v : values) {
                    result.add(v);
                }
            }
        }
        if (result != null) {
            set(result);
        }
    }

    @Override
    protected void afterDone() {
        if (isCancelled()) {
            for (ListenableFuture<?> future : futures) {
                future.cancel(wasInterrupted());
            }
        }
    }
}
