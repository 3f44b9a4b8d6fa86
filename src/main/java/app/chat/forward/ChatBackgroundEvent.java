package app.chat.forward;

import android.view.View;
import android.widget.ImageView;

/**
 * The "set_chat_bg" event: which chat's background to show, in its image view and overlay, on its
 * root view.
 */
public final class ChatBackgroundEvent {
    public final String channelId;
    public final ImageView bgImageView;
    public final View bgOverlayView;
    public final View rootView;

    public ChatBackgroundEvent(String channelId, ImageView bgImageView, View bgOverlayView, View rootView) {
        this.channelId = channelId;
        this.bgImageView = bgImageView;
        this.bgOverlayView = bgOverlayView;
        this.rootView = rootView;
    }
}
