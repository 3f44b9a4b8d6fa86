// Stand-in for a shortened CameraX piece: a deferrable surface (c() is the future of its surface).
package androidx.camera.core.impl;

import com.google.common.util.concurrent.t0_2;

public interface q0_2 {
    t0_2 c();
}
