// Stand-in for CameraX's resolution strategy under a short name: the bound size resolutions are chosen around.
package androidx.camera.core.resolutionselector;

import android.util.Size;

public final class SizeStrategy {
    public final Size boundSize;

    public SizeStrategy(Size boundSize) {
        this.boundSize = boundSize;
    }
}
