/*
 * Reacts to a loaded cover bitmap and to cast session changes for one expanded controller
 * activity. A loaded bitmap replaces the loading view with the background image. Ending the
 * session closes the activity, and every other session callback does nothing. Both roles share
 * only the activity passed to the constructor.
 */
package app.cast.controller;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.internal.BitmapListener;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.cast.framework.media.widget.ExpandedSteps;

public final class ExpandedControllerCallbacks implements BitmapListener, SessionManagerListener<CastSession> {
    /**
     * Activity whose views are updated and which is finished; it is set once in the constructor.
     */
    public final ExpandedControllerActivity activity;

    public ExpandedControllerCallbacks(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves both the loading view and the background image as they are.
        if (bitmap == null) return;
        View view = ExpandedSteps.loadingView(this.activity);
        if (view != null) {
            // The loading text is hidden before the image shows the bitmap, and either one is
            // skipped when null.
            view.setVisibility(View.GONE);
        }
        ImageView imageView = ExpandedSteps.backgroundImage(this.activity);
        if (imageView == null) return;
        // The image is made visible before it gets the bitmap, so it shows even if it was hidden
        // earlier.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // Ending the session closes the controller whatever the error code is; the start, resume
        // and suspend callbacks below leave it open.
        this.activity.finish();
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
