// Stand-in for a shortened CameraX piece: the transformation info a surface request reports.
package androidx.camera.core;

public abstract class SurfaceTransformationInfo {
}
