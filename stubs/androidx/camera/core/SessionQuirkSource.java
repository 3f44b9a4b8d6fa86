// Stand-in for a shortened CameraX piece: a source of the camera quirks of a session.
package androidx.camera.core;

import androidx.camera.core.impl.CameraQuirk;

public interface SessionQuirkSource {
    CameraQuirk getCameraQuirk();
}
