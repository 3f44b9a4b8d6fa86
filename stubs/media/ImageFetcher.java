// Stand-in for a shortened Google Cast piece: the Cast image fetcher that takes the framed image.
package media;

public interface ImageFetcher {
    void onImageReady(android.graphics.Bitmap bitmap, int source);
}
