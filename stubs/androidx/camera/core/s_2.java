// Stand-in for a shortened CameraX piece: the public camera information interface.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface s_2 {
    /** The camera state as live data. */
    LiveData<Object> b();
}
