package app.dispatch;

/**
 * An operation kept to be performed later.
 */
public interface PendingOperation {
    void perform();
}
