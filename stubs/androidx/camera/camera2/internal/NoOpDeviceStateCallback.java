// Stand-in for a shortened CameraX piece: a camera state callback that ignores every event.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

public final class NoOpDeviceStateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice camera) {
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
    }

    @Override
    public void onError(CameraDevice camera, int error) {
    }
}
