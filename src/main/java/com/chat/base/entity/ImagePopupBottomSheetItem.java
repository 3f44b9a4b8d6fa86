package com.chat.base.entity;

/**
 * One entry of the image viewer's sheet; a tap reports the position of the image being viewed.
 */
public class ImagePopupBottomSheetItem {
    private final String text;
    private final int icon;
    private final IBottomSheetClick iClick;

    public ImagePopupBottomSheetItem(String text, int icon, IBottomSheetClick iClick) {
        this.text = text;
        this.icon = icon;
        this.iClick = iClick;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public IBottomSheetClick getIClick() {
        return iClick;
    }

    public interface IBottomSheetClick {
        void onClick(int position);
    }
}
