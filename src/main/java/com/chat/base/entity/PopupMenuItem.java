package com.chat.base.entity;

/**
 * One row of a long-press popup menu: text, icon and what a tap does. color 0 keeps the row's
 * default colours.
 */
public class PopupMenuItem {
    private final String text;
    private final int iconResourceID;
    private final IClick iClick;
    private int color;

    public PopupMenuItem(String text, int iconResourceID, IClick iClick) {
        this.text = text;
        this.iconResourceID = iconResourceID;
        this.iClick = iClick;
    }

    public String getText() {
        return text;
    }

    public int getIconResourceID() {
        return iconResourceID;
    }

    public int getColor() {
        return color;
    }

    public IClick getIClick() {
        return iClick;
    }

    public interface IClick {
        void onClick();
    }
}
