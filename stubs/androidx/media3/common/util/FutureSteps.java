// Stand-in for media3 Util's private future lambdas (transformFutureAsync's transform step, postOrRunWithCompletion's run step), which the library does not expose.
package androidx.media3.common.util;

import androidx.annotation.Nullable;
import com.google.common.util.concurrent.ObjectSettableFuture;
import com.google.common.util.concurrent.ObjectListenableFuture;
import com.google.common.util.concurrent.ObjectFunction;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class FutureSteps {
    private FutureSteps() {
    }

    /** Once input is done: a cancel cancels output, a failure fails it, a value is transformed into it. */
    public static void transformInto(@Nullable ObjectListenableFuture input, @Nullable ObjectSettableFuture output, @Nullable ObjectFunction transform) {
        Object value;
        try {
            value = input.get();
        } catch (CancellationException e) {
            output.cancel(false);
            return;
        } catch (ExecutionException e) {
            output.setException(e.getCause() != null ? e.getCause() : e);
            return;
        } catch (InterruptedException | RuntimeException | Error e) {
            output.setException(e);
            return;
        }
        try {
            output.set(transform.apply(value));
        } catch (Throwable t) {
            output.setException(t);
        }
    }

    /** Runs the action unless output was cancelled, then completes output with the result or the failure. */
    public static void runThenSet(@Nullable ObjectSettableFuture output, @Nullable Runnable action, @Nullable Object result) {
        try {
            if (output.isCancelled()) {
                return;
            }
            action.run();
            output.set(result);
        } catch (Throwable t) {
            output.setException(t);
        }
    }
}
