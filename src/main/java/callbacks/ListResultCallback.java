package callbacks;

import java.util.List;

/**
 * Receives a list request's outcome: the status code, the server message and the list (null when
 * the request failed).
 */
public interface ListResultCallback {
    void onResult(int code, String msg, List list);
}
