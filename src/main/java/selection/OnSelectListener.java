package selection;

import java.util.ArrayList;

/**
 * Told which items were selected.
 */
public interface OnSelectListener {
    void onSelected(ArrayList<Object> list);
}
