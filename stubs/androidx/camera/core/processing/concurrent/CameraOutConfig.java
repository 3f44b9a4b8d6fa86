// Stand-in for a CameraX internal under a short name: one output config of a dual-camera stream (crop, rotation, mirroring, format).
package androidx.camera.core.processing.concurrent;

import android.graphics.Rect;

public final class CameraOutConfig {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean mirroring;
    public final int format;

    public CameraOutConfig(Rect cropRect, int rotationDegrees, boolean mirroring, int format) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
        this.format = format;
    }
}
