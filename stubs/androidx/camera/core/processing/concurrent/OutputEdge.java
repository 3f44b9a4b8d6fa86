// Stand-in for a CameraX internal under a short name: an output edge of a processing node (its stream spec, whether it carries the camera transform, its surface, linked once).
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.impl.StreamSpec;

public final class OutputEdge {
    public final StreamSpec spec;
    public final boolean hasCameraTransform;
    public final SettableSurface settableSurface = new SettableSurface();
    public boolean linked;
    private boolean closed;

    public OutputEdge(StreamSpec spec, boolean hasCameraTransform) {
        this.spec = spec;
        this.hasCameraTransform = hasCameraTransform;
    }

    public void close() {
        closed = true;
    }

    public void checkNotClosed() {
        if (closed) throw new IllegalStateException("Edge is already closed.");
    }
}
