package listener;

/**
 * Receives a request's outcome: code 200 is success, anything else a failure described by message.
 */
public interface ResultCallback {
    void onLoginResult(int code, String message);
}
