// Stand-in for a shortened CameraX piece: an image forwarder that keeps one pending image under lock w.
package androidx.camera.core;

public class v0_2 {
    public final Object w = new Object();
    public h1_2 x;
    public Object y;
    public h1_2 last;

    /** Hands an image on. */
    public void f(h1_2 image) {
        this.last = image;
    }
}
