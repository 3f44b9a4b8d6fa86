// Stand-in for a CameraX piece under a short name: reads a camera's quirks.
package app.popup;

import androidx.camera.core.impl.r1_2;

public final class QuirkReader {
    public final r1_2 quirks;

    public QuirkReader(r1_2 quirks) {
        this.quirks = quirks;
    }
}
