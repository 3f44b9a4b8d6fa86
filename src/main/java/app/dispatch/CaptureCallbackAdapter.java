package app.dispatch;

import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.s_2;
import androidx.camera.core.impl.z1_2;
import androidx.camera.core.n1_2;
import androidx.camera.core.n2_2;

import app.capture.CaptureResultHolder;
import app.executor.ExecutorProvider;
import capture.TimestampedCaptureResult;
import app.usecase.UseCaseGroup;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

/**
 * Forwards capture callbacks according to mode. Mode 1 feeds a reader, mode 2 fans out to a use
 * case group, and mode 0 reacts only in d(int). Other modes ignore both.
 */
public final class CaptureCallbackAdapter extends o_2
{
    public final int mode;
    public final Object target;
    
    public CaptureCallbackAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public CaptureCallbackAdapter(final UseCaseGroup group) {
        this.mode = 2;
        // The group is held weakly so this callback does not keep it alive. Once it is collected,
        // results are dropped.
        this.target = new WeakReference<>(group);
    }
    
    @Override
    public void b(final int captureConfigId, final s_2 result) {
        switch (this.mode) {
            case 1: {
                final n1_2 reader = (n1_2)this.target;
                synchronized (reader.a) {
                    // While reader.e is set, results are discarded. Otherwise a result replaces
                    // any earlier one with the same c() key, and then k() runs.
                    if (!reader.e) {
                        reader.i.put(result.c(), new CaptureResultHolder(result));
                        reader.k();
                    }
                }
                return;
            }
            case 2: {
                final UseCaseGroup group = ((WeakReference<UseCaseGroup>)this.target).get();
                if (group != null) {
                    for (final n2_2 useCase : (HashSet<n2_2>)group.useCases) {
                        final z1_2 config = useCase.n;
                        for (final o_2 callback : (List<o_2>)config.g.d) {
                            // Every callback of every use case receives the result rewrapped with
                            // that config's tag f and -1L.
                            callback.b(captureConfigId, new TimestampedCaptureResult(result, config.g.f, -1L));
                        }
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }
    
    @Override
    public void d(final int captureConfigId) {
        switch (this.mode) {
            case 0: {
                // Work is handed to the default executor rather than run on the calling thread.
                ExecutorProvider.defaultExecutor().execute(new ActionRunnable(this, 0));
                return;
            }
            default: {
                return;
            }
        }
    }
}
