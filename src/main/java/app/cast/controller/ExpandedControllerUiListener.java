/*
 * Relays remote media client events to the expanded controller activity. Metadata changes refresh
 * the metadata, queue changes refresh the controls, and an outgoing request shows a loading status
 * text. Status changes either close the activity or refresh playback and controls. Preload and ad
 * break updates are ignored.
 */
package app.cast.controller;

import cn.txjdsk.tongxin.R;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.cast.framework.media.widget.ExpandedSteps;


public final class ExpandedControllerUiListener
implements RemoteMediaClient.Listener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerUiListener(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onMetadataUpdated() {
        ExpandedSteps.updateMetadata(this.activity);
    }

    @Override
    public final void onQueueStatusUpdated() {
        ExpandedSteps.updateControls(this.activity);
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
        ExpandedControllerActivity controllerActivity = this.activity;
        // The loading string is set on the status view for every request sent, with no check of
        // the current state.
        controllerActivity.getStatusTextView().setText(controllerActivity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void onAdBreakStatusUpdated() {
    }

    @Override
    public final void onStatusUpdated() {
        ExpandedControllerActivity expandedControllerActivity = this.activity;
        // The client is read afresh from the activity's UI media controller on each update, so it
        // may be null here.
        RemoteMediaClient client = expandedControllerActivity.getUIMediaController().getRemoteMediaClient();
        // With no client or no session, the activity closes unless it waits for one. Once a session
        // is present, it no longer waits.
        if (!(client != null && client.hasMediaSession())) {
            if (!ExpandedSteps.isWaiting(expandedControllerActivity)) {
                expandedControllerActivity.finish();
            }
            return;
        }
        // Waiting is cleared before the refresh calls, so a later update that finds no session
        // finishes the activity.
        ExpandedSteps.setWaiting(expandedControllerActivity, false);
        ExpandedSteps.updatePlayback(expandedControllerActivity);
        ExpandedSteps.updateControls(expandedControllerActivity);
    }
}
