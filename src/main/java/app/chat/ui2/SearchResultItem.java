package app.chat.ui2;

import com.chat.base.entity.GlobalMessage;

import app.adapter.MultiTypeItem;

/**
 * Grid entry for image search: itemType 0 is an image cell, 1 a date header.
 */
public final class SearchResultItem implements MultiTypeItem {
    public String imagePath;
    public GlobalMessage message;
    public String dateText;
    public int itemType;
    @Override
    public final int getItemType() {
        return itemType;
    }
}
