// Stand-in for a shortened CameraX piece: an image output config; q is the resolution selector option.
package androidx.camera.core.impl;

public abstract class y0_2 {
    public static final g q = new g("camerax.core.imageOutput.resolutionSelector", Object.class);

    public final m1_2 a;

    protected y0_2(m1_2 options) {
        this.a = options;
    }

    /** Checks that a config to be used by a use case carries its options. */
    public static void k(y0_2 config) {
        if (config.a == null) {
            throw new IllegalArgumentException("Config has no options");
        }
    }
}
