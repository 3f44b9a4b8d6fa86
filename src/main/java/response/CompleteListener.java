package response;

/**
 * Told when a request completes: its status code (200 is success) and the server message.
 */
public interface CompleteListener {
    void onComplete(int code, String msg);
}
