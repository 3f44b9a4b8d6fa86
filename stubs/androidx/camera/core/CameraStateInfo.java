// Stand-in for a shortened CameraX piece: the public camera information interface.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraStateInfo {
    /** The camera state as live data. */
    LiveData<Object> getCameraState();
}
