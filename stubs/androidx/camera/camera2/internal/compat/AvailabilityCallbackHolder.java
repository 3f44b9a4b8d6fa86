// Stand-in for a shortened CameraX piece: a camera availability callback wrapper (the wrapped callback is b).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraManager;

public final class AvailabilityCallbackHolder {
    public final CameraManager.AvailabilityCallback b;

    public AvailabilityCallbackHolder(CameraManager.AvailabilityCallback callback) {
        this.b = callback;
    }
}
