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
 * case group, and mode 0 reacts only in onCaptureCancelled(int). Other modes ignore both.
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
    public void onCaptureCompleted(final int captureConfigId, final TimestampedResult result) {
        switch (this.mode) {
            case 1: {
                final TimestampMatchingImageReader reader = (TimestampMatchingImageReader)this.target;
                synchronized (reader.lock) {
                    // While reader.closed is set, results are discarded. Otherwise a result replaces
                    // any earlier one with the same getTimestamp() key, and then matchImages() runs.
                    if (!reader.closed) {
                        reader.pendingImageInfos.put(result.getTimestamp(), new CaptureResultHolder(result));
                        reader.matchImages();
                    }
                }
                return;
            }
            case 2: {
                final BoundUseCaseSet group = ((WeakReference<BoundUseCaseSet>)this.target).get();
                if (group != null) {
                    for (final BoundUseCase useCase : (HashSet<BoundUseCase>)group.useCases) {
                        final UseCaseSessionConfig config = useCase.sessionConfig;
                        for (final CaptureEventCallback callback : (List<CaptureEventCallback>)config.repeatingCaptureConfig.cameraCaptureCallbacks) {
                            // Every callback of every use case receives the result rewrapped with
                            // that config's tag bundle and -1L.
                            callback.onCaptureCompleted(captureConfigId, new TimestampedCaptureResult(result, config.repeatingCaptureConfig.tagBundle, -1L));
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
    public void onCaptureCancelled(final int captureConfigId) {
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
