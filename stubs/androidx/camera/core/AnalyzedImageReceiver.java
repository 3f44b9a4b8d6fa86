// Stand-in for a CameraX piece under a short name: the receiver of a preview's analysed images.
package androidx.camera.core;

import androidx.camera.core.z1_2;

public interface AnalyzedImageReceiver {
    void handle(z1_2 image);
}
