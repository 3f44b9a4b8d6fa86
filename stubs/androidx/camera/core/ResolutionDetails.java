// Stand-in for a CameraX internal under a short name: the resolution details of a bound use case (value holds them).
package androidx.camera.core;

public final class ResolutionDetails {
    public final Object value;

    public ResolutionDetails(Object value) {
        this.value = value;
    }
}
