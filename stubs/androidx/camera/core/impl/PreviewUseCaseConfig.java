// Stand-in for a shortened CameraX piece: the preview use case config.
package androidx.camera.core.impl;

public final class PreviewUseCaseConfig extends ImageOutputOptions {
    public PreviewUseCaseConfig(OptionValues options) {
        super(options);
    }
}
