// Stand-in for a shortened CameraX piece: the preview stream state observer (its pending future e).
package androidx.camera.view;

import java.util.concurrent.Future;

public final class a {
    public Future<?> e;
    public PreviewView.StreamState state;

    /** Records the new stream state. */
    public void b(PreviewView.StreamState streamState) {
        this.state = streamState;
    }
}
