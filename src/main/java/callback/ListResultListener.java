package callback;

import java.util.List;

/**
 * Gets a requested list, or the error message with a null list.
 */
public interface ListResultListener {
    void onResult(String error, List list);
}
