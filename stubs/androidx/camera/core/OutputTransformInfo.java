// Stand-in for a shortened CameraX piece: the transform info of one output (size, crop, camera, rotation, mirroring).
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.InternalCamera;

public final class OutputTransformInfo {
    public final Size size;
    public final Rect cropRect;
    public final InternalCamera camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputTransformInfo(Size size, Rect cropRect, InternalCamera camera, int rotationDegrees, boolean mirroring) {
        this.size = size;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
