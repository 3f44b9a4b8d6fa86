package app.cast.controller;

import cn.txjdsk.tongxin.R;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;


public final class ExpandedControllerUiListener
implements RemoteMediaClient.Listener {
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
    public final void onQueueStatusUpdated() {
        int n = ExpandedControllerActivity.P;
        this.activity.o();
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        ExpandedControllerActivity controllerActivity = this.activity;
        // Shows the loading text while a request is being sent.
        controllerActivity.getStatusTextView().setText(controllerActivity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void onAdBreakStatusUpdated() {
    }

    @Override
    public final void onStatusUpdated() {
        int n = ExpandedControllerActivity.P;
        ExpandedControllerActivity expandedControllerActivity = this.activity;
        RemoteMediaClient client = expandedControllerActivity.getUIMediaController().getRemoteMediaClient();
        // With no client or no session, the activity closes unless L is set. Once a session is
        // present, L is cleared.
        if (!(client != null && client.hasMediaSession())) {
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
