package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The app's image loading through Glide. */
public final class GlideUtils {
    public static final GlideUtils instance = new GlideUtils();

    private GlideUtils() {
    }

    /** Loads url into imageView with nothing shown while it loads. */
    public void loadImageNoPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
