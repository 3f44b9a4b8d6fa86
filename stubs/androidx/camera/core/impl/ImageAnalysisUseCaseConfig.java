// Stand-in for a shortened CameraX piece: the image analysis use case config (OPTION_OUTPUT_IMAGE_FORMAT: output format, OPTION_BACKPRESSURE_STRATEGY: backpressure strategy).
package androidx.camera.core.impl;

public final class ImageAnalysisUseCaseConfig extends ImageOutputOptions {
    public static final ConfigOption OPTION_BACKPRESSURE_STRATEGY = new ConfigOption("camerax.core.imageAnalysis.backpressureStrategy", Integer.class);
    public static final ConfigOption OPTION_OUTPUT_IMAGE_FORMAT = new ConfigOption("camerax.core.imageAnalysis.outputImageFormat", Integer.class);

    public ImageAnalysisUseCaseConfig(OptionValues options) {
        super(options);
    }
}
