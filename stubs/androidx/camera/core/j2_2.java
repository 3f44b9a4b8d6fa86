// Stand-in for a shortened CameraX piece: the listener for transformation info updates of a surface request.
package androidx.camera.core;

public interface j2_2 {
    void c(i2_2 info);
}
