// Stand-in for a CameraX internal under a short name: the primary and secondary camera configs of one dual-camera output.
package androidx.camera.core.processing.concurrent;

public final class CameraOutConfigPair {
    public final CameraOutConfig primary;
    public final CameraOutConfig secondary;

    public CameraOutConfigPair(CameraOutConfig primary, CameraOutConfig secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
