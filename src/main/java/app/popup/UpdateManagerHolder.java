package app.popup;

public abstract class UpdateManagerHolder {
    /** The one update manager, so a second tap sees the download already running. */
    public static final UpdateManager instance = new UpdateManager();
}
