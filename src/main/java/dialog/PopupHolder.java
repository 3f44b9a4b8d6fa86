package dialog;

/**
 * Holds a popup whose content is refreshed later.
 */
public final class PopupHolder {
    public final Object popup;

    public PopupHolder(Object popup) {
        this.popup = popup;
    }
}
