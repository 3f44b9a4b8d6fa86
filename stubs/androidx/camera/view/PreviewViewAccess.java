// Bridge into CameraX camera-view's package-private PreviewView members (its preview transformation, implementation, display-rotation flag, redraw and active stream-state observer), which have no public API.
package androidx.camera.view;

import android.util.Size;

import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class PreviewViewAccess {
    private PreviewViewAccess() {
    }

    /** Hands a transformation update to the view's preview transformation. */
    public static void setTransformationInfo(PreviewView view, SurfaceRequest.TransformationInfo info, Size resolution,
                                             boolean isFrontCamera) {
        view.mPreviewTransform.setTransformationInfo(info, resolution, isFrontCamera);
    }

    /** The view's current surface implementation, or null before the first surface request. */
    public static Object implementation(PreviewView view) {
        return view.mImplementation;
    }

    public static void setUseDisplayRotation(PreviewView view, boolean useDisplayRotation) {
        view.mUseDisplayRotation = useDisplayRotation;
    }

    public static void redrawPreview(PreviewView view) {
        view.redrawPreview();
    }

    /** The slot holding the observer of the current surface request's stream state. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AtomicReference<Object> activeStreamStateObserver(PreviewView view) {
        return (AtomicReference) view.mActiveStreamStateObserver;
    }
}
