// Stand-in for a shortened CameraX piece: a capture-session state callback that forwards to a platform callback.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class h_2 {
    public final CameraCaptureSession.StateCallback a;

    public h_2(CameraCaptureSession.StateCallback callback) {
        this.a = callback;
    }
}
