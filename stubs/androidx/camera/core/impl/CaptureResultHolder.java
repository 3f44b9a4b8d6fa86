// Stand-in for CameraX's capture-result image info under a short name: the image info a capture result gives (its timestamp).
package androidx.camera.core.impl;

import androidx.camera.core.impl.TimestampedResult;

public final class CaptureResultHolder {
    public final TimestampedResult result;

    public CaptureResultHolder(TimestampedResult result) {
        this.result = result;
    }

    public long getTimestamp() {
        return result.getTimestamp();
    }
}
