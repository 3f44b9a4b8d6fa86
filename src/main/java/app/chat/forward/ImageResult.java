package app.chat.forward;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.push.m0_2;

/**
 * A QR code image to read: the activity it came from, the bitmap, whether it finished loading, and
 * the payload that handles an image that could not be read.
 */
public final class ImageResult {
    public final Bitmap image;
    public final boolean loaded;
    public final m0_2 payload;
    public final AppCompatActivity activity;

    public ImageResult(AppCompatActivity activity, Bitmap image, boolean loaded, m0_2 payload) {
        this.image = image;
        this.loaded = loaded;
        this.payload = payload;
        this.activity = activity;
    }
}
