// Stand-in for a shortened CameraX piece: future helpers (d() mirrors a future without passing a cancel back to it).
package b0;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.m_2;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class g {
    private g() {
    }

    public static m_2<Object> d(ListenableFuture<?> input) {
        m_2<Object> output = new m_2<>();
        input.addListener(() -> {
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (CancellationException e) {
                output.cancel(false);
            } catch (InterruptedException | RuntimeException e) {
                output.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        return output;
    }
}
