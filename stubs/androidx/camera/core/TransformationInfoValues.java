// Stand-in for a shortened CameraX piece: the transformation info values (crop rect, rotations, mirroring, matrix).
package androidx.camera.core;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Identity equality here; CameraX's AutoValue TransformationInfo compares by value.
 */
public final class TransformationInfoValues extends SurfaceTransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;
    public final boolean hasCameraTransform;
    public final Matrix sensorToBufferTransform;

    public TransformationInfoValues(Rect cropRect, int rotationDegrees, int targetRotation, boolean hasCameraTransform, Matrix sensorToBuffer) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
        this.hasCameraTransform = hasCameraTransform;
        this.sensorToBufferTransform = sensorToBuffer;
    }

    @Override
    public String toString() {
        // Omits the matrix, which CameraX's generated toString lists.
        return "TransformationInfo{cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + ", targetRotation=" + targetRotation
                + ", hasCameraTransform=" + hasCameraTransform + "}";
    }
}
