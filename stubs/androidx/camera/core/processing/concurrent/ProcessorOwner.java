// Stand-in for a CameraX internal under a short name: a dual-camera processing node, which owns the processor its outputs are handed to.
package androidx.camera.core.processing.concurrent;

public interface ProcessorOwner {
    DualProcessor processor();
}
