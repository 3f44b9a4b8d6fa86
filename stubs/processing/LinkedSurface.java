// Stand-in for a CameraX internal under a short name: the surface output a dual-camera processor draws to, with both cameras' transform info.
package processing;

import android.view.Surface;

import androidx.camera.core.h_2;

public final class LinkedSurface {
    public final OutputEdge edge;
    public final Surface surface;
    public final int format;
    public final h_2 primaryInfo;
    public final h_2 secondaryInfo;

    public LinkedSurface(OutputEdge edge, Surface surface, int format, h_2 primaryInfo, h_2 secondaryInfo) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }
}
