// Stand-in for a shortened CameraX piece: an image output config; OPTION_RESOLUTION_SELECTOR is the resolution selector option.
package androidx.camera.core.impl;

public abstract class ImageOutputOptions {
    public static final ConfigOption OPTION_RESOLUTION_SELECTOR = new ConfigOption("camerax.core.imageOutput.resolutionSelector", Object.class);

    public final OptionValues options;

    protected ImageOutputOptions(OptionValues options) {
        this.options = options;
    }

    /** Checks that a config to be used by a use case carries its options. */
    public static void validateConfig(ImageOutputOptions config) {
        if (config.options == null) {
            throw new IllegalArgumentException("Config has no options");
        }
    }
}
