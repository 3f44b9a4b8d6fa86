// Stand-in for a shortened CameraX piece: the kind of a camera surface.
package androidx.camera.core.impl;

public enum SurfaceConfig$ConfigType {
}
