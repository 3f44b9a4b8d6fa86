// Stand-in for a shortened CameraX piece: the transformation info values (crop rect, rotations, mirroring, matrix).
package androidx.camera.core;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class TransformationInfoValues extends SurfaceTransformationInfo {
    public final Rect a;
    public final int b;
    public final int c;
    public final boolean d;
    public final Matrix e;

    public TransformationInfoValues(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix sensorToBuffer) {
        this.a = cropRect;
        this.b = rotationDegrees;
        this.c = targetRotation;
        this.d = hasCameraTransform;
        this.e = sensorToBuffer;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + a + ", rotationDegrees=" + b + ", targetRotation=" + c
                + ", hasCameraTransform=" + d + "}";
    }
}
