package requests;

/**
 * Receives the outcome of one WKBaseModel request: the decoded body, or an error code and message.
 */
public interface RequestResultListener {
    void onSuccess(Object result);

    void onFail(int code, String msg);
}
