/*
 * Mutable holder for one item's type code, title and summary.
 */
package app.popup;

public final class ItemInfo {



    public int type;

    public String title;

    public String summary;

    public ItemInfo() {
    }
}
