// Stand-in for a shortened CameraX piece: the size class of a camera surface.
package androidx.camera.core.impl;

public enum SurfaceConfig$ConfigSize {
}
