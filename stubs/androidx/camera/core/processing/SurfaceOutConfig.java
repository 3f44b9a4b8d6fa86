// Stand-in for a shortened CameraX piece: a surface processor node's output config.
package androidx.camera.core.processing;

public class SurfaceOutConfig {
    /** The use-case targets the output surface serves, as CameraX target flags. */
    public int targets;
}
