// Stand-in for a shortened CameraX piece: a deferred camera step run through run().
package androidx.camera.camera2.internal;

public interface DeferredCameraStep {
    void run();
}
