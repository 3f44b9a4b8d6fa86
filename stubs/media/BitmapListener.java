// Stand-in for a shortened Google Cast piece: hears the bitmap a Cast image fetch loaded.
package media;

public interface BitmapListener {
    void onBitmapLoaded(android.graphics.Bitmap bitmap);
}
