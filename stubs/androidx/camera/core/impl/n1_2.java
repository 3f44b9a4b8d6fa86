// Stand-in for a shortened CameraX piece: the preview use case config.
package androidx.camera.core.impl;

public final class n1_2 extends y0_2 {
    public n1_2(m1_2 options) {
        super(options);
    }
}
