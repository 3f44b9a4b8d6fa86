// Stand-in for a shortened CameraX piece: the listener for transformation info updates of a surface request.
package androidx.camera.core;

public interface TransformationInfoListener {
    void onTransformationInfoUpdate(SurfaceTransformationInfo info);
}
