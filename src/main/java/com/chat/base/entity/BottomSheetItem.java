package com.chat.base.entity;

/**
 * One entry of a bottom sheet: text, icon and what a tap does.
 */
public class BottomSheetItem {
    private final String text;
    private final int icon;
    private final IBottomSheetClick iClick;

    public BottomSheetItem(String text, int icon, IBottomSheetClick iClick) {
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
        void onClick();
    }
}
