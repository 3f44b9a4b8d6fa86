package com.chat.base.views;

/**
 * Actions on the image at a position of a viewer's list: open it, or add it to favourites.
 */
public interface ItemActionListener extends ImageViewerCallback {
    void onItemClick(int position);

    void onItemFavorite(int position);
}
