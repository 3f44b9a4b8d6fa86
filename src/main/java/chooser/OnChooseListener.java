package chooser;

import java.util.ArrayList;

/**
 * Given the channels picked in the forward target chooser.
 */
public interface OnChooseListener {
    void onResult(ArrayList<Object> list);
}
