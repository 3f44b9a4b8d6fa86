// Stand-in for a shortened CameraX piece: the transform info of one output (size, crop, camera, rotation, mirroring).
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.InternalCamera;

public final class OutputTransformInfo {
    public final Size a;
    public final Rect b;
    public final InternalCamera c;
    public final int d;
    public final boolean e;

    public OutputTransformInfo(Size size, Rect cropRect, InternalCamera camera, int rotationDegrees, boolean mirroring) {
        this.a = size;
        this.b = cropRect;
        this.c = camera;
        this.d = rotationDegrees;
        this.e = mirroring;
    }
}
