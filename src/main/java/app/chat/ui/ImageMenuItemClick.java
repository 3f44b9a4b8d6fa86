/*
 * Popup menu click for one search result item. Action 0 forwards the item, and any other action
 * opens its message in the chat.
 */
package app.chat.ui;

import com.chat.base.entity.GlobalMessage;
import com.chat.base.entity.PopupMenuItem;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;

public final class ImageMenuItemClick implements PopupMenuItem.IClick {
    public final SearchImageAdapter adapter;
    public final SearchResultItem item;
    public final int action;

    public ImageMenuItemClick(SearchImageAdapter adapter, SearchResultItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick() {
        switch (this.action) {
            default: {
                // The activity is reached through the adapter's host target, which has to be a
                // SearchWithImgActivity for this cast to succeed.
                SearchWithImgActivity activity = ((SearchWithImgActivity)this.adapter.host.target);
                GlobalMessage message = this.item.message;
                activity.showInChat(message);
                return;
            }
            case 0: 
        }
        // Action 0 leaves the switch and forwards the stored item.
        SearchWithImgActivity activity = ((SearchWithImgActivity)this.adapter.host.target);
        activity.forwardItem(this.item);
    }
}
