// Stand-in for a shortened CameraX piece: the result of a surface request (a result code and the surface).
package androidx.camera.core;

import android.view.Surface;

public final class SurfaceRequestResult {
    public final int resultCode;
    public final Surface surface;

    public SurfaceRequestResult(int code, Surface surface) {
        this.resultCode = code;
        this.surface = surface;
    }
}
