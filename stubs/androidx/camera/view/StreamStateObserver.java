// Stand-in for a shortened CameraX piece: the preview stream state observer (its pending flow future).
package androidx.camera.view;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;

import java.util.concurrent.Future;

public final class StreamStateObserver implements Observable.Observer<CameraInternal.State> {
    public Future<?> flowFuture;
    public PreviewView.StreamState state;

    /** Records the new stream state. */
    public void updatePreviewStreamState(PreviewView.StreamState streamState) {
        this.state = streamState;
    }

    /** A closing or released camera streams nothing: the state becomes IDLE and a pending future is dropped. */
    @Override
    public void onNewData(CameraInternal.State cameraState) {
        if (cameraState == CameraInternal.State.CLOSING || cameraState == CameraInternal.State.CLOSED
                || cameraState == CameraInternal.State.RELEASING || cameraState == CameraInternal.State.RELEASED) {
            updatePreviewStreamState(PreviewView.StreamState.IDLE);
            if (flowFuture != null) {
                flowFuture.cancel(false);
                flowFuture = null;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        updatePreviewStreamState(PreviewView.StreamState.IDLE);
    }
}
