// Stand-in for a shortened CameraX piece: the image analysis use case config (P: output format, M: backpressure strategy).
package androidx.camera.core.impl;

public final class v0_2 extends y0_2 {
    public static final g M = new g("camerax.core.imageAnalysis.backpressureStrategy", Integer.class);
    public static final g P = new g("camerax.core.imageAnalysis.outputImageFormat", Integer.class);

    public v0_2(m1_2 options) {
        super(options);
    }
}
