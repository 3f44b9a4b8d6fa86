package app.callback;

import app.image.ImageLoader;

/**
 * Holds the app's one image loader.
 */
public abstract class ImageLoaderProvider {
    public static final ImageLoader loader = new ImageLoader();
}
