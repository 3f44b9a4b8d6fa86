// Stand-in for a shortened CameraX piece: the API 28 wrapper of a capture session (session and extra object).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureSessionApi28Wrapper {
    public final CameraCaptureSession session;
    public final Object extra;

    public CaptureSessionApi28Wrapper(CameraCaptureSession session, Object extra) {
        this.session = session;
        this.extra = extra;
    }
}
