// Stand-in for CameraX's capture-result image info under a short name: the image info a capture result gives (its timestamp).
package app.capture;

import androidx.camera.core.impl.s_2;

public final class CaptureResultHolder {
    public final s_2 result;

    public CaptureResultHolder(s_2 result) {
        this.result = result;
    }

    public long getTimestamp() {
        return result.c();
    }
}
