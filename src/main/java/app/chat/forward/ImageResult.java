package app.chat.forward;

import android.graphics.Bitmap;

import com.xiaomi.push.m0_2;

/**
 * Payload holds the argument the constructor names listener.
 */
public final class ImageResult {
    public final Bitmap image;
    public final boolean loaded;
    public final m0_2 payload;
    public final f.l_2 callback;

    public ImageResult(f.l_2 callback, Bitmap image, boolean complete, m0_2 listener) {
        this.image = image;
        this.loaded = complete;
        this.payload = listener;
        this.callback = callback;
    }
}
