package app.callback;

/**
 * A callback posted to fire later.
 */
public interface PendingCallback {
    void fire();
}
