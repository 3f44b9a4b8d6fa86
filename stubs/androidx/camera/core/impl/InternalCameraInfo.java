// Stand-in for a shortened CameraX piece: the internal camera information (camera id and lens facing).
package androidx.camera.core.impl;

import androidx.camera.core.CameraStateInfo;

public interface InternalCameraInfo extends CameraStateInfo {
    String getCameraId();

    int getLensFacing();
}
