// Stand-in for a shortened CameraX piece: a camera selector (an ordered set of camera filters).
package androidx.camera.core;

import java.util.LinkedHashSet;

public final class CameraFilterSelector {
    public final LinkedHashSet<Object> cameraFilterSet;

    public CameraFilterSelector(LinkedHashSet<Object> filters) {
        this.cameraFilterSet = filters;
    }
}
