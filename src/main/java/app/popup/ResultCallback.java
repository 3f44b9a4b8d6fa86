package app.popup;

/**
 * Receives the path of a finished image (a crop's output file).
 */
public interface ResultCallback {
    void onResult(String imagePath);
}
