package app.listener;

/**
 * Told a status code and its message.
 */
public interface StatusListener {
    void onStatus(int code, String message);
}
