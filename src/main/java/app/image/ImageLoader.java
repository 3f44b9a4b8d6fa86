package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chat.base.config.UrlConfig;

/**
 * Loads an image (a path on this device or a server path) into an ImageView.
 */
public final class ImageLoader {
    public static void display(Context context, String path, ImageView imageView) {
        Glide.with(context).load(source(path)).into(imageView);
    }

    /** A local file path stays as it is; any other path is resolved against the file server. */
    public static String source(String path) {
        if (path == null || path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        return UrlConfig.resolveUrl(path);
    }
}
