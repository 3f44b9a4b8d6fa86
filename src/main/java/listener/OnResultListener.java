package listener;

import java.util.ArrayList;

/**
 * Given the items a picker screen returns.
 */
public interface OnResultListener {
    void onResult(ArrayList<Object> list);
}
