package app.chat.forward;

/**
 * Sets only the listener; title and subtitle stay null.
 */
public final class DetailItem extends BaseItem {
    public DetailItem(ItemListener clickListener) {
        this.listener = clickListener;
    }
}
