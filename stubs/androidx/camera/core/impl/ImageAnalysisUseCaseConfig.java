// Stand-in for a shortened CameraX piece: the image analysis use case config (P: output format, M: backpressure strategy).
package androidx.camera.core.impl;

public final class ImageAnalysisUseCaseConfig extends ImageOutputOptions {
    public static final ConfigOption M = new ConfigOption("camerax.core.imageAnalysis.backpressureStrategy", Integer.class);
    public static final ConfigOption P = new ConfigOption("camerax.core.imageAnalysis.outputImageFormat", Integer.class);

    public ImageAnalysisUseCaseConfig(OptionValues options) {
        super(options);
    }
}
