// Stand-in for a shortened CameraX piece: a camera availability callback wrapper (it holds the wrapped callback).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraManager;

public final class AvailabilityCallbackHolder {
    public final CameraManager.AvailabilityCallback wrappedCallback;

    public AvailabilityCallbackHolder(CameraManager.AvailabilityCallback callback) {
        this.wrappedCallback = callback;
    }
}
