package app.callback2;

/**
 * A callback posted to fire later.
 */
public interface PendingCallback {
    void fire();
}
