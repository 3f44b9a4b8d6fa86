package androidx.camera.camera2.internal.compat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.concurrent.futures.FutureCompleter;

/**
 * Runs one of two deferred steps. Kind 9 runs on the UI thread after a QR code scan of a shown
 * image: with decoded text the image is kept in the target's slot and its "recognise QR code"
 * cell is shown. The three-argument form completes the GL renderer's start-up completer once the
 * renderer has taken its surface.
 */
public final class QrResultStep implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public QrResultStep(Object renderer, Object lock, FutureCompleter completer) {
        this.kind = 0;
        this.first = renderer;
        this.second = lock;
        this.third = completer;
        this.fourth = null;
    }

    public QrResultStep(String result, Bitmap[] bitmaps, Bitmap bitmap, Object cell, int kind) {
        this.kind = kind;
        this.first = result;
        this.second = bitmaps;
        this.third = bitmap;
        this.fourth = cell;
    }

    @Override
    public void run() {
        if (kind == 9) {
            if (TextUtils.isEmpty((String) first)) {
                return;
            }
            ((Bitmap[]) second)[0] = (Bitmap) third;
            ((View) fourth).setVisibility(View.VISIBLE);
            return;
        }
        ((FutureCompleter) third).set(null);
    }
}
