// Stand-in for a shortened CameraX piece: the pre-API 28 capture session parameters (the callback handler).
package androidx.camera.camera2.internal.compat;

import android.os.Handler;

public final class SessionParamsBase {
    public final Handler handler;

    public SessionParamsBase(Handler handler) {
        this.handler = handler;
    }
}
