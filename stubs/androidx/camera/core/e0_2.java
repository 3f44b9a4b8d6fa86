// Stand-in for a shortened CameraX piece: a source of the camera quirks of a session.
package androidx.camera.core;

import androidx.camera.core.impl.g1_2;

public interface e0_2 {
    g1_2 c();
}
