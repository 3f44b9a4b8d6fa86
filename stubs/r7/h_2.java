// Stand-in for a shortened Cast SDK piece (Cast is a service): an image holder that takes a loaded bitmap with its source code.
package r7;

import android.graphics.Bitmap;

public class h_2 {
    public Bitmap bitmap;
    public int source;

    /** Keeps the bitmap and where it came from. */
    public void e(Bitmap bitmap, int source) {
        this.bitmap = bitmap;
        this.source = source;
    }
}
