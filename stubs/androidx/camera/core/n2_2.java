// Stand-in for a shortened CameraX piece: a use case (its current session config and attached resolution).
package androidx.camera.core;

import androidx.camera.core.impl.z1_2;

public abstract class n2_2 {
    public z1_2 n;
    protected Object resolution;

    /** The attached stream's resolution details, null while not bound. */
    public Object i() {
        return resolution;
    }
}
