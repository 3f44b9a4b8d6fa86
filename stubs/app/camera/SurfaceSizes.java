// Stand-in for a CameraX piece under a short name (the camera is a device): the area of a surface size.
package app.camera;

import android.util.Size;

public final class SurfaceSizes {
    private SurfaceSizes() {
    }

    /** Width times height in pixels. */
    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
