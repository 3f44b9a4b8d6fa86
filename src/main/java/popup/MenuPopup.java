package popup;

/**
 * A shown action menu as its item listeners see it: dismissAction closes it.
 */
public final class MenuPopup {
    public final Runnable dismissAction;

    public MenuPopup(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }
}
