// Stand-in for a shortened CameraX piece: a camera capture callback; every event is ignored unless overridden.
package androidx.camera.core.impl;

public abstract class CaptureEventCallback {
    public void onCaptureCompleted(int captureConfigId, TimestampedResult result) {
    }

    public void onCaptureCancelled(int captureConfigId) {
    }
}
