// Stand-in for a CameraX piece under a short name: the receiver of a preview's analysed images.
package androidx.camera.core;

public interface AnalyzedImageReceiver {
    void handle(SettableImageProxy image);
}
