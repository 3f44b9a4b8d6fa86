/*
 * Click handler for the image viewer's bottom sheet menu. Action 0 forwards the item at the tapped
 * position, and any other action shows that item's message in the chat.
 */
package app.chat.ui;

import com.chat.base.entity.ImagePopupBottomSheetItem;
import com.chat.uikit.chat.search.image.SearchWithImgActivity;

import java.util.ArrayList;

public final class ImageMenuClick
implements ImagePopupBottomSheetItem.IBottomSheetClick {
    public final SearchWithImgActivity activity;
    public final ArrayList items;
    public final int action;

    public ImageMenuClick(SearchWithImgActivity activity, ArrayList items, int action) {
        this.action = action;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(int position) {
        switch (this.action) {
            default: {
                this.activity.showInChat(((SearchResultItem)this.items.get(position)).message);
                return;
            }
            case 0: 
        }
        // Action 0 falls through to here and forwards the item only if both the item and its
        // message model are present.
        SearchResultItem item = (SearchResultItem)this.items.get(position);
        if (item == null) return;
        if (item.message.getMessageModel() == null) return;
        this.activity.forwardItem(item);
    }
}
