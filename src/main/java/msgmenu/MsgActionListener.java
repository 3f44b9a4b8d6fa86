package msgmenu;

import com.chat.base.views.ImageViewerCallback;

/**
 * Actions on the message at a position of an image viewer opened from a chat.
 */
public interface MsgActionListener extends ImageViewerCallback {
    void addToFavorites(int position);

    void forwardMessage(int position);

    void jumpToMessage(int position);
}
