package network;

/**
 * Result of an app request: the decoded reply, or the error code and message.
 */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(int errorCode, String errorMessage);
}
