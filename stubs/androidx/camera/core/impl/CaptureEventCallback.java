// Stand-in for a shortened CameraX piece: a camera capture callback; every event is ignored unless overridden.
package androidx.camera.core.impl;

public abstract class CaptureEventCallback {
    public void b(int captureConfigId, TimestampedResult result) {
    }

    public void d(int captureConfigId) {
    }
}
