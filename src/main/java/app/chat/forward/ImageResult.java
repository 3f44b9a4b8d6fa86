package app.chat.forward;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.push.m0_2;

/**
 * Payload holds the argument the constructor names listener.
 */
public final class ImageResult {
    public final Bitmap image;
    public final boolean loaded;
    public final m0_2 payload;
    public final AppCompatActivity callback;

    public ImageResult(AppCompatActivity callback, Bitmap image, boolean complete, m0_2 listener) {
        this.image = image;
        this.loaded = complete;
        this.payload = listener;
        this.callback = callback;
    }
}
