// Stand-in for a shortened CameraX piece: a use case (its current session config and attached resolution).
package androidx.camera.core;

import androidx.camera.core.impl.UseCaseSessionConfig;

import androidx.camera.core.ResolutionDetails;

public abstract class BoundUseCase {
    public UseCaseSessionConfig sessionConfig;
    protected ResolutionDetails resolution;

    /** The attached stream's resolution details, null while not bound. */
    public ResolutionDetails getResolutionInfo() {
        return resolution;
    }
}
