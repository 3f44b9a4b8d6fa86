// Stand-in for a shortened CameraX piece: an internal camera (its state, its information and its release).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.t0_2;

public interface a0_2 {
    Observable<CameraInternal.State> b();

    z_2 i();

    t0_2 release();
}
