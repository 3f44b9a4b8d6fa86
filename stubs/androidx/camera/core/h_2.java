// Stand-in for a shortened CameraX piece: the transform info of one output (size, crop, camera, rotation, mirroring).
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.a0_2;

public final class h_2 {
    public final Size a;
    public final Rect b;
    public final a0_2 c;
    public final int d;
    public final boolean e;

    public h_2(Size size, Rect cropRect, a0_2 camera, int rotationDegrees, boolean mirroring) {
        this.a = size;
        this.b = cropRect;
        this.c = camera;
        this.d = rotationDegrees;
        this.e = mirroring;
    }
}
