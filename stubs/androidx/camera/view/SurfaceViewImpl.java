// Stand-in for a CameraX internal under a short name: the surface view implementation of a preview view.
package androidx.camera.view;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.camera.core.SurfaceRequestRecord;

public final class SurfaceViewImpl {
    public final SurfaceView surfaceView;
    public final SurfaceCallback surfaceCallback = new SurfaceCallback(this);

    public SurfaceViewImpl(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    /** Serves the pending surface request once the holder has a surface of the requested size. */
    public static final class SurfaceCallback implements SurfaceHolder.Callback {
        public final SurfaceViewImpl owner;
        public SurfaceRequestRecord request;
        public Object completionTask;
        public Size targetSize;
        public Size currentSize;
        public boolean surfaceProvided;
        public boolean cancelNextRequest;

        SurfaceCallback(SurfaceViewImpl owner) {
            this.owner = owner;
        }

        /** Forgets the pending request and the size it asked for. */
        public void clearRequest() {
            request = null;
            completionTask = null;
            targetSize = null;
        }

        /** True when a request is pending and the holder's surface is valid at the requested size. */
        public boolean tryProvideSurface() {
            Surface surface = owner.surfaceView.getHolder().getSurface();
            if (request == null || surfaceProvided || surface == null || !surface.isValid()
                    || targetSize == null || !targetSize.equals(currentSize)) {
                return false;
            }
            surfaceProvided = true;
            return true;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            currentSize = new Size(width, height);
            tryProvideSurface();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            currentSize = null;
            surfaceProvided = false;
        }
    }
}
