// Stand-in for a shortened Cast SDK piece (Cast is a service): receives a loaded image, null when loading failed.
package r7;

import android.graphics.Bitmap;

public interface a {
    void onBitmap(Bitmap bitmap);
}
