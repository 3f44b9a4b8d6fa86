package app.cast.controller;

import cn.txjdsk.tongxin.R;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.cast.media.MediaClient;
import app.cast.media.MediaClientListener;

public final class ExpandedControllerUiListener
implements MediaClientListener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerUiListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onMetadataUpdated() {
        int n = ExpandedControllerActivity.P;
        this.activity.p();
    }

    @Override
    public final void onQueueUpdated() {
        int n = ExpandedControllerActivity.P;
        this.activity.o();
    }

    @Override
    public final void onPreloadUpdated() {
    }

    @Override
    public final void onSendingRequest() {
        ExpandedControllerActivity controllerActivity = this.activity;
        // Shows the loading text while a request is being sent.
        controllerActivity.u.setText(controllerActivity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void onAdBreakUpdated() {
    }

    @Override
    public final void onStatusUpdated() {
        int n = ExpandedControllerActivity.P;
        ExpandedControllerActivity expandedControllerActivity = this.activity;
        MediaClient client = expandedControllerActivity.k();
        // With no client or no session, the activity closes unless L is set. Once a session is
        // present, L is cleared.
        if (!(client != null && client.hasSession())) {
            if (!expandedControllerActivity.L) {
                expandedControllerActivity.finish();
            }
            return;
        }
        expandedControllerActivity.L = false;
        expandedControllerActivity.n();
        expandedControllerActivity.p();
    }
}
