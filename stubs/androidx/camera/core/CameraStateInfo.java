// Stand-in for a shortened CameraX piece: the public camera information interface.
package androidx.camera.core;

import androidx.lifecycle.d0_2;

public interface CameraStateInfo {
    /** The camera state as live data. */
    d0_2 b();
}
