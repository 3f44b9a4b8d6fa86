// Stand-in for a shortened CameraX piece: an image forwarder that keeps one pending image under its lock.
package androidx.camera.core;

public class SingleImageForwarder {
    public final Object lock = new Object();
    public ForwardedImage cachedImage;
    public Object postedImage;
    public ForwardedImage last;

    /** Hands an image on. */
    public void onValidImageAvailable(ForwardedImage image) {
        this.last = image;
    }
}
