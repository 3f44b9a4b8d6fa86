// Stand-in for a shortened piece merged into the MiPush SDK: a camera capture session with its handler (below API 28; the camera is a device).
package com.xiaomi.mipush.sdk;

import android.hardware.camera2.CameraCaptureSession;

public class m_2 {
    private final CameraCaptureSession a;
    private final Object b;

    public m_2(CameraCaptureSession session, Object handler) {
        this.a = session;
        this.b = handler;
    }
}
