// Stand-in for a shortened CameraX piece: the camera2 camera implementation (used as a type only).
package androidx.camera.camera2.internal;

public interface Camera2CameraHandle {
}
