// Stand-in for a CameraX internal under a short name: a processor that draws two cameras' frames into one output surface.
package androidx.camera.core.processing.concurrent;

public interface DualProcessor {
    void onOutputSurface(LinkedSurface output);
}
