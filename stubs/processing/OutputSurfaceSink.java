// Stand-in for a shortened CameraX piece: the surface processor that takes output surfaces.
package processing;

import androidx.camera.core.ProcessingException;

public interface OutputSurfaceSink {
    void sendOutput(androidx.camera.core.c2_2 surfaceOutput) throws ProcessingException;
}
