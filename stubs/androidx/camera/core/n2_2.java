// Stand-in for a shortened CameraX piece: a use case (its current session config and attached resolution).
package androidx.camera.core;

import androidx.camera.core.impl.z1_2;

import info.ResolutionDetails;

public abstract class n2_2 {
    public z1_2 n;
    protected ResolutionDetails resolution;

    /** The attached stream's resolution details, null while not bound. */
    public ResolutionDetails i() {
        return resolution;
    }
}
