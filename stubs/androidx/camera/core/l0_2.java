// Stand-in for a shortened CameraX piece: a consumer of captured images.
package androidx.camera.core;

public interface l0_2 {
    void a(z1_2 image);
}
