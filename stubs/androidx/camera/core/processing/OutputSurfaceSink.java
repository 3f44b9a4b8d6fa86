// Stand-in for a shortened CameraX piece: the surface processor that takes output surfaces.
package androidx.camera.core.processing;

import androidx.camera.core.ProcessingException;

public interface OutputSurfaceSink {
    void sendOutput(androidx.camera.core.ClosableSurfaceOutput surfaceOutput) throws ProcessingException;
}
