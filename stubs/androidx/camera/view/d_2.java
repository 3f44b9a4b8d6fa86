// Stand-in for a shortened CameraX piece: the surface provider of a preview view.
package androidx.camera.view;

public final class d_2 {
    public final PreviewView a;

    public d_2(PreviewView view) {
        this.a = view;
    }
}
