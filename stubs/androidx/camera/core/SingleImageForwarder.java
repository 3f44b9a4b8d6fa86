// Stand-in for a shortened CameraX piece: an image forwarder that keeps one pending image under lock w.
package androidx.camera.core;

public class SingleImageForwarder {
    public final Object w = new Object();
    public ForwardedImage x;
    public Object y;
    public ForwardedImage last;

    /** Hands an image on. */
    public void f(ForwardedImage image) {
        this.last = image;
    }
}
