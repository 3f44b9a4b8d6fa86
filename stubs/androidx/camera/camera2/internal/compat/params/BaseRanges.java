// Stand-in for a CameraX piece under a short name: the dynamic ranges of a camera before API 33.
package androidx.camera.camera2.internal.compat.params;

/** Cameras that report no profiles support the standard dynamic range only. */
public final class BaseRanges {
    public static final BaseRanges INSTANCE = new BaseRanges();

    private BaseRanges() {
    }
}
