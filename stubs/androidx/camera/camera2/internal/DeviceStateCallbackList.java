// Stand-in for a shortened CameraX piece: a camera state callback that forwards each event to a list of callbacks.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public final class DeviceStateCallbackList extends CameraDevice.StateCallback {
    public final List<CameraDevice.StateCallback> callbacks;

    public DeviceStateCallbackList(List<CameraDevice.StateCallback> callbacks) {
        // Keeps every callback, no-op ones too, whereas CameraX's combo callback leaves out its
        // no-op callbacks when built.
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onOpened(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onOpened(camera);
        }
    }

    @Override
    public void onClosed(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onClosed(camera);
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onDisconnected(camera);
        }
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        for (CameraDevice.StateCallback callback : callbacks) {
            callback.onError(camera, error);
        }
    }
}
