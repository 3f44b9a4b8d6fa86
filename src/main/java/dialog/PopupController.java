package dialog;

/**
 * Controls one popup dialog.
 */
public final class PopupController {
    public final PopupDialog popup;

    public PopupController(PopupDialog popup) {
        this.popup = popup;
    }
}
