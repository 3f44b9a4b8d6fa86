// Stand-in for a shortened CameraX piece: the surface provider of a preview view.
package androidx.camera.view;

public final class PreviewSurfaceProvider {
    public final PreviewView previewView;

    public PreviewSurfaceProvider(PreviewView view) {
        this.previewView = view;
    }
}
