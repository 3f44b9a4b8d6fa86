// Stand-in for a shortened CameraX piece: the public camera information interface.
package androidx.camera.core;

public interface s_2 {
}
