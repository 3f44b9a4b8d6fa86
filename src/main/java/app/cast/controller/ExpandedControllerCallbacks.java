package app.cast.controller;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.f_2;
import com.google.android.gms.cast.framework.h_2;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.cast.framework.media.widget.ExpandedSteps;

import media.BitmapListener;

/**
 * Bitmap and session callbacks for the expanded controller. Of the session events, only the end
 * acts, by closing the activity.
 */
public final class ExpandedControllerCallbacks implements BitmapListener, h_2 {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerCallbacks(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves both views unchanged.
        if (bitmap == null) return;
        View view = ExpandedSteps.loadingView(this.activity);
        if (view != null) {
            // The loading text is hidden before the image shows the bitmap, and either one is
            // skipped when null.
            view.setVisibility(View.GONE);
        }
        ImageView imageView = ExpandedSteps.backgroundImage(this.activity);
        if (imageView == null) return;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onSessionEnded(f_2 session, int error) {
        this.activity.finish();
    }

    @Override
    public void onSessionEnding(f_2 session) {
    }

    @Override
    public void onSessionResumeFailed(f_2 session, int error) {
    }

    @Override
    public void onSessionResumed(f_2 session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResuming(f_2 session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(f_2 session, int error) {
    }

    @Override
    public void onSessionStarted(f_2 session, String sessionId) {
    }

    @Override
    public void onSessionStarting(f_2 session) {
    }

    @Override
    public void onSessionSuspended(f_2 session, int reason) {
    }
}
