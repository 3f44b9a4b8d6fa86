package app.popup;

/**
 * Told when an image has been saved, with the path of the saved file.
 */
public interface SaveImageCallback {
    void onSaved(String path);
}
