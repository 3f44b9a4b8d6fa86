package app.popup;

public abstract class PopupManagerHolder {
    /**
     * One shared PopupManager, so its callers track a single current popup.
     */
    public static final PopupManager instance = new PopupManager();
}
