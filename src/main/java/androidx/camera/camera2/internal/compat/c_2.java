package androidx.camera.camera2.internal.compat;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.concurrent.futures.j_2;

/**
 * Runs one of two deferred steps. Kind 9 runs on the UI thread after a QR code scan of a shown
 * image: with decoded text the image is kept in the target's slot and its "recognise QR code"
 * cell is shown. The three-argument form completes the GL renderer's start-up completer once the
 * renderer has taken its surface.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public c_2(Object renderer, Object lock, j_2 completer) {
        this.a = 0;
        this.b = renderer;
        this.c = lock;
        this.d = completer;
        this.e = null;
    }

    public c_2(String result, Bitmap[] bitmaps, Bitmap bitmap, Object cell, int kind) {
        this.a = kind;
        this.b = result;
        this.c = bitmaps;
        this.d = bitmap;
        this.e = cell;
    }

    @Override
    public void run() {
        if (a == 9) {
            if (TextUtils.isEmpty((String) b)) {
                return;
            }
            ((Bitmap[]) c)[0] = (Bitmap) d;
            ((View) e).setVisibility(View.VISIBLE);
            return;
        }
        ((j_2) d).a(null);
    }
}
