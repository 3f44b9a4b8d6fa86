package listener;

/**
 * Receives a request's outcome: code 200 is success, anything else a failure described by message.
 */
public interface StatusCallback {
    void onResult(int code, String message);
}
