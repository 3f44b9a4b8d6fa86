// Stand-in for a shortened CameraX piece (the camera is a device): the preview implementation that draws into a surface view.
package androidx.camera.view;

public class SurfaceViewImplMarker {
}
