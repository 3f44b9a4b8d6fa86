// Stand-in for a CameraX piece under a short name: reads a camera's quirks.
package androidx.camera.core.impl;

import androidx.camera.core.impl.QuirkSet;

public final class QuirkReader {
    public final QuirkSet quirks;

    public QuirkReader(QuirkSet quirks) {
        this.quirks = quirks;
    }
}
