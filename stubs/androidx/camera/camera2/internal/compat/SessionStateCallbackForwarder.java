// Stand-in for a shortened CameraX piece: a capture-session state callback that forwards to a platform callback.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionStateCallbackForwarder {
    public final CameraCaptureSession.StateCallback wrappedCallback;

    public SessionStateCallbackForwarder(CameraCaptureSession.StateCallback callback) {
        this.wrappedCallback = callback;
    }
}
