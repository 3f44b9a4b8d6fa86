/*
 * One row of the image search results: type 0 rows use the image path and message, and type 1 rows
 * use the date text.
 */
package app.chat.ui;

import com.chat.base.entity.GlobalMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class SearchResultItem implements MultiItemEntity {
    public String imagePath;
    public GlobalMessage message;
    public String dateText;
    public int itemType;
    @Override
    public final int getItemType() {
        return itemType;
    }
}
