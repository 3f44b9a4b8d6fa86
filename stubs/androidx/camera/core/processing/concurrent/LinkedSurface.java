// Stand-in for a CameraX internal under a short name: the surface output a dual-camera processor draws to, with both cameras' transform info.
package androidx.camera.core.processing.concurrent;

import android.view.Surface;

import androidx.camera.core.OutputTransformInfo;

public final class LinkedSurface {
    public final OutputEdge edge;
    public final Surface surface;
    public final int format;
    public final OutputTransformInfo primaryInfo;
    public final OutputTransformInfo secondaryInfo;

    public LinkedSurface(OutputEdge edge, Surface surface, int format, OutputTransformInfo primaryInfo, OutputTransformInfo secondaryInfo) {
        this.edge = edge;
        this.surface = surface;
        this.format = format;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
    }
}
