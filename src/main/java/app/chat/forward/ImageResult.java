package app.chat.forward;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaomi.push.LogUploader;

/**
 * A QR code image to read: the activity it came from, the bitmap, whether it finished loading, and
 * the payload that handles an image that could not be read.
 */
public final class ImageResult {
    public final Bitmap image;
    public final boolean loaded;
    public final LogUploader payload;
    public final AppCompatActivity activity;

    public ImageResult(AppCompatActivity activity, Bitmap image, boolean loaded, LogUploader payload) {
        this.image = image;
        this.loaded = loaded;
        this.payload = payload;
        this.activity = activity;
    }
}
