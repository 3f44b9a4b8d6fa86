package app.dispatch;

import androidx.camera.core.impl.CaptureEventCallback;
import androidx.camera.core.impl.TimestampedResult;
import androidx.camera.core.impl.UseCaseSessionConfig;
import androidx.camera.core.TimestampMatchingImageReader;
import androidx.camera.core.BoundUseCase;

import androidx.camera.core.impl.CaptureResultHolder;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.TimestampedCaptureResult;
import androidx.camera.core.BoundUseCaseSet;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

/**
 * Forwards capture callbacks according to mode. Mode 1 feeds a reader, mode 2 fans out to a use
 * case group, and mode 0 reacts only in d(int). Other modes ignore both.
 */
public final class CaptureCallbackAdapter extends CaptureEventCallback
{
    public final int mode;
    public final Object target;
    
    public CaptureCallbackAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public CaptureCallbackAdapter(final BoundUseCaseSet group) {
        this.mode = 2;
        // The group is held weakly so this callback does not keep it alive. Once it is collected,
        // results are dropped.
        this.target = new WeakReference<>(group);
    }
    
    @Override
    public void b(final int captureConfigId, final TimestampedResult result) {
        switch (this.mode) {
            case 1: {
                final TimestampMatchingImageReader reader = (TimestampMatchingImageReader)this.target;
                synchronized (reader.a) {
                    // While reader.e is set, results are discarded. Otherwise a result replaces
                    // any earlier one with the same getTimestamp() key, and then k() runs.
                    if (!reader.e) {
                        reader.i.put(result.getTimestamp(), new CaptureResultHolder(result));
                        reader.k();
                    }
                }
                return;
            }
            case 2: {
                final BoundUseCaseSet group = ((WeakReference<BoundUseCaseSet>)this.target).get();
                if (group != null) {
                    for (final BoundUseCase useCase : (HashSet<BoundUseCase>)group.useCases) {
                        final UseCaseSessionConfig config = useCase.n;
                        for (final CaptureEventCallback callback : (List<CaptureEventCallback>)config.g.d) {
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
                CameraXExecutors.ioExecutor().execute(new ActionRunnable(this, 0));
                return;
            }
            default: {
                return;
            }
        }
    }
}
