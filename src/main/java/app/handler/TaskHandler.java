package app.handler;

/**
 * Receives the decoded result of a background request.
 */
public interface TaskHandler {
    void onSuccess(Object result);
}
