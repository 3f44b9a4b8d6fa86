package listener;

/**
 * Gets the status code and message of a request's reply.
 */
public interface ResponseListener {
    void onResponse(int code, String msg);
}
