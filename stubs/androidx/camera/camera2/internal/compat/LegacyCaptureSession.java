// Stand-in for a CameraX piece: a camera capture session with its handler parameters (below API 28; the camera is a device).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public class LegacyCaptureSession {
    private final CameraCaptureSession session;
    private final Object handler;

    public LegacyCaptureSession(CameraCaptureSession session, Object handler) {
        this.session = session;
        this.handler = handler;
    }
}
