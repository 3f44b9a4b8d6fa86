// Stand-in for a shortened CameraX piece: the API 28 wrapper of a capture session (session and extra object).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureSessionApi28Wrapper {
    public final CameraCaptureSession a;
    public final Object b;

    public CaptureSessionApi28Wrapper(CameraCaptureSession session, Object extra) {
        this.a = session;
        this.b = extra;
    }
}
