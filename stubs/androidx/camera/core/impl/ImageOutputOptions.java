// Stand-in for a shortened CameraX piece: an image output config; q is the resolution selector option.
package androidx.camera.core.impl;

public abstract class ImageOutputOptions {
    public static final ConfigOption q = new ConfigOption("camerax.core.imageOutput.resolutionSelector", Object.class);

    public final OptionValues a;

    protected ImageOutputOptions(OptionValues options) {
        this.a = options;
    }

    /** Checks that a config to be used by a use case carries its options. */
    public static void k(ImageOutputOptions config) {
        if (config.a == null) {
            throw new IllegalArgumentException("Config has no options");
        }
    }
}
