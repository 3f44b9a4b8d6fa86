/*
 * Both methods turn the uri into a string and resolve it through ImageLoader.source, so local and
 * server paths reach Glide in the same form.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * The image viewer's loader: pages through Glide, files from Glide's download cache.
 */
public final class PopupImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        ImageLoader.display(imageView.getContext(), String.valueOf(uri), imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            // get() blocks until Glide has the file. Any failure, including an interrupted wait,
            // returns null.
            return Glide.with(context).downloadOnly().load(ImageLoader.source(String.valueOf(uri))).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
